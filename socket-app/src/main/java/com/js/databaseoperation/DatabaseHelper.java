/*
 * Wraps one SQLite database held in a static field, so every instance shares the same connection.
 * openDatabase opens it lazily under DatabaseOperate.DBNAME. Each operation first calls
 * openDatabase, which reopens the handle if it is null or closed, then runs SQL, queries or a
 * table check. Query methods hand back cursors that the caller must close. closeDatabase is empty,
 * so the connection stays open once opened.
 */
package com.js.databaseoperation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {

	/**
	 * Static, so the many short-lived helpers that DatabaseOperate creates all reuse this one
	 * connection.
	 */
	protected static SQLiteDatabase database = null;

	public SQLiteDatabase openDatabase(Context context) {
		// With a null context nothing is opened, so the result is null or the existing closed
		// handle.
		if (database == null || !database.isOpen()) {
			if (context != null)
				database = context.openOrCreateDatabase(DatabaseOperate.DBNAME,
						Context.MODE_PRIVATE, null);
		}
		return database;

	}

	public synchronized void deleteDatabase(Context context) {
		context.deleteDatabase(DatabaseOperate.DBNAME);
	}

	public synchronized void closeDatabase() {
	}

	public synchronized void createTable(Context cxt, String sql) {

		database = this.openDatabase(cxt);
		if (database != null) {
			try {
				// SQL errors are printed and swallowed here, whereas both executeSQL overloads let
				// them propagate.
				database.execSQL(sql);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	public synchronized void dropTable(Context cxt, String tableName) {
		database = openDatabase(cxt);
		if (database != null) {
			// The table name is concatenated unquoted into the statement.
			database.execSQL("DROP TABLE IF EXISTS " + tableName);
		}
	}

	public synchronized void executeSQL(Context context, String SQL) {
		database = openDatabase(context);
		if (database != null) {

			database.execSQL(SQL);

		}
	}

	public synchronized void executeSQL(Context context, String SQL, Object[] bindArgs) {
		database = openDatabase(context);
		if (database != null) {

			database.execSQL(SQL, bindArgs);

		}
	}

	/**
	 * 获取数据
	 */
	public Cursor fetch(Context context, String tabName, String fields,
			String where, String args, String groupBy, String having,
			String orderBy, String limit) {
		Cursor cursor = null;
		database = this.openDatabase(context);

		if (database != null) {
			// Passes exactly one column and one bind argument, so where should hold a single
			// placeholder.
			cursor = database.query(tabName, new String[] { fields }, where,
					new String[] { args }, groupBy, having, orderBy, limit);

		}
		return cursor;
	}

	public Cursor fetchData(Context context, String tabName, String devserial) {

		Cursor cursor = null;
		database = this.openDatabase(context);
		if (database != null) {
			// An empty serial yields a null cursor; a null serial throws on equals.
			if (!devserial.equals("") && devserial.length() > 0)
				cursor = database.query(tabName, null,
						DatabaseOperate.KEY_INFRARED_DEVSERIAL + "=?",
						new String[] { devserial }, null, null, null);

		}
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}

	public Cursor fetchSnInfor(Context context, String tabName, String devserial) {

		Cursor cursor = null;
		database = this.openDatabase(context);
		if (database != null) {
			// Ignores tabName and always queries TABLE_INFRARED, returning the cursor unmoved.
			cursor = database.query(DatabaseOperate.TABLE_INFRARED,
					new String[] { DatabaseOperate.KEY_INFRARED_TEMP,
							DatabaseOperate.KEY_INFRARED_WIND,
							DatabaseOperate.KEY_INFRARED_MODEL,
							DatabaseOperate.KEY_INFRARED_ISSWITCH },
					DatabaseOperate.KEY_INFRARED_DEVSERIAL + "=?",
					new String[] { devserial }, null, null, null, null);

		}
		return cursor;
	}

	public boolean tabIsExist(Context cxt, String tabName) {
		boolean result = false;

		if (tabName == null || "".equals(tabName))
			return result;

		database = openDatabase(cxt);
		if (database == null)
			return result;

		Cursor cursor = null;
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
			// The name is trimmed and bound as a parameter; any exception below leaves the result
			// false.
			cursor = database.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor != null) {
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0)
						result = true;
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	public Cursor fetchAll(Context context, String tabName) {
		Cursor cursor = null;
		if (tabName == null || "".equals(tabName))
			return cursor;

		database = this.openDatabase(context);
		if (database != null) {
			try {
				// 表名无法绑定参数，转义其中的单引号
				String sql = "select * from '" + tabName.replace("'", "''") + "'";
				cursor = database.rawQuery(sql, null);
				if (cursor != null) {
					// Returns the cursor on its first row, or past the end when the table is
					// empty.
					cursor.moveToNext();
				}
			} catch (Exception e) {
				cursor = null;
			}
		}
		return cursor;
	}
}
