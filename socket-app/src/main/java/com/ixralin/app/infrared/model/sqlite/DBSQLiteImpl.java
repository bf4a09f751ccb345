/*
 * Writes and reads DBControllerBean rows in t_controller_table through the shared DBOpenHandler.
 * The first constructor registers the create statement so the helper can build the table on first
 * open; the second uses a given helper as is. Each method opens a database from the helper and
 * closes it before returning.
 */
package com.ixralin.app.infrared.model.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.tencent.mm.sdk.platformtools.Log;

import java.util.ArrayList;
import java.util.List;

public class DBSQLiteImpl{
	private DBOpenHandler dbOpenHandler;
	private List<String> tableSqls = new ArrayList<String>();

	public DBSQLiteImpl(Context context) {
		setTableSql();
		dbOpenHandler = DBOpenHandler.getInstance(context, tableSqls);
	}
	
	/**
	 * tableSqls stays empty here, so table creation depends on whatever list was last passed to
	 * DBOpenHandler.getInstance.
	 */
	public DBSQLiteImpl(Context context,DBOpenHandler dbOpenHandler) {
		this.dbOpenHandler = dbOpenHandler;
	}
	public void setTableSql() {
		String sql = "create table t_controller_table (id integer primary key autoincrement,controller_id varchar,controller_type varchar,controller_brand varchar,controller_freq varchar,level_time_unit varchar,ac_pwr varchar,ac_model varchar,ac_temp varchar,ac_wind varchar,cmd varchar)";
		tableSqls.add(sql);
	}

	/**
	 * Removes every row but keeps the table; because the id column uses AUTOINCREMENT, new ids
	 * continue after the highest one already used.
	 */
	public void deleteTable() {
		SQLiteDatabase db = dbOpenHandler.getWritableDatabase();
		db.execSQL("DELETE FROM t_controller_table");
		db.close();
	}

	public void save(List<DBControllerBean> list) {
		Log.e("dev======save-sql","更新数据库");
		SQLiteDatabase db = dbOpenHandler.getWritableDatabase();
		String sql = "insert into t_controller_table(controller_id,controller_type,controller_brand,controller_freq,level_time_unit,ac_pwr,ac_model,ac_temp,ac_wind,cmd) values(?,?,?,?,?,?,?,?,?,?)";
		// One compiled insert is reused for every bean, rebinding all ten parameters each time.
		SQLiteStatement stat = db.compileStatement(sql);
		int maxLength = 0;
		// The whole list goes in one transaction: an early return or an exception leaves
		// setTransactionSuccessful uncalled, so endTransaction rolls back every row of this call.
		db.beginTransaction();
		try {
		for (DBControllerBean controller : list) {
			stat.bindString(1, controller.getControllerId());
			stat.bindString(2, controller.getAcController_type());
			stat.bindString(3, controller.getAcController_brand());
			stat.bindString(4, controller.getAcController_freq());
			stat.bindString(5, controller.getAcLevel_time_unit());
			stat.bindString(6, controller.getAcPwr());
			stat.bindString(7, controller.getAcModel());
			stat.bindString(8, controller.getAcTemp());
			stat.bindString(9, controller.getAcWind());
			// maxLength keeps the longest cmd seen (for lengths 12 and 40 it ends at 40) and is
			// logged only when the loop completes.
			if (maxLength < controller.getCmd().length()) {
				maxLength = controller.getCmd().length();
			}
			stat.bindString(10, controller.getCmd());
			// executeInsert returns the new row id, or -1 when the insert fails.
			if (stat.executeInsert() < 0) {
				// roll back the unfinished transaction
				return;
			}
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			stat.close();
			db.close();
		}
		Log.e("maxLength", maxLength+"");
	}

	/**
	 * Type "1" matches on mode, temperature and wind as well; any other type
	 * matches on id, type, brand and power only.
	 */
	public DBControllerBean find(DBControllerBean bean,String le) {
		// A new bean is always returned; when no row matches, all its fields stay null, so a miss
		// shows as null fields rather than a null result.
		DBControllerBean dbBean = new DBControllerBean();
		SQLiteDatabase db = dbOpenHandler.getReadableDatabase();
		Cursor cursor;
		// le must not be null, since equals is called on it.
		if(le.equals("1")){
			cursor = db.rawQuery("select * from t_controller_table where controller_id=? and controller_type=? and controller_brand=? and ac_pwr=? and ac_model=? and ac_temp=? and ac_wind=?", new String[] { bean.getControllerId(), bean.getAcController_type(), bean.getAcController_brand(), bean.getAcPwr(), bean.getAcModel(), bean.getAcTemp(), bean.getAcWind() });
		}else{
			cursor = db.rawQuery("select * from t_controller_table where controller_id=? and controller_type=? and controller_brand=? and ac_pwr=?", new String[] { bean.getControllerId(), bean.getAcController_type(), bean.getAcController_brand(), bean.getAcPwr() });			
		}
		// Only the first matching row is copied; columns are looked up by name, so their order in
		// the table does not matter.
		if (cursor.moveToFirst()) {
			dbBean.setControllerId(cursor.getString(cursor.getColumnIndex("controller_id")));
			dbBean.setAcController_type(cursor.getString(cursor.getColumnIndex("controller_type")));
			dbBean.setAcController_brand(cursor.getString(cursor.getColumnIndex("controller_brand")));
			dbBean.setAcController_freq(cursor.getString(cursor.getColumnIndex("controller_freq")));
			dbBean.setAcLevel_time_unit(cursor.getString(cursor.getColumnIndex("level_time_unit")));
			dbBean.setAcPwr(cursor.getString(cursor.getColumnIndex("ac_pwr")));
			dbBean.setAcModel(cursor.getString(cursor.getColumnIndex("ac_model")));
			dbBean.setAcTemp(cursor.getString(cursor.getColumnIndex("ac_temp")));
			dbBean.setAcWind(cursor.getString(cursor.getColumnIndex("ac_wind")));
			dbBean.setCmd(cursor.getString(cursor.getColumnIndex("cmd")));
		}
		cursor.close();
		db.close();
		return dbBean;
	}

	public long getCount() {
		SQLiteDatabase db = dbOpenHandler.getReadableDatabase();
		// count(*) with no GROUP BY always yields exactly one row, so moveToFirst needs no check.
		Cursor cursor	 = db.rawQuery("select count(*) from t_controller_table ", null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		db.close();
		return count;
	}

}
