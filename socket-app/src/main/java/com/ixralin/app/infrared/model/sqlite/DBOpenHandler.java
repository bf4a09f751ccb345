/*
 * Keeps one SQLiteOpenHelper for the database file hy.db at version 1, created under
 * double-checked locking. When that file is first created, it runs the table SQL statements most
 * recently passed to getInstance.
 */
package com.ixralin.app.infrared.model.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class DBOpenHandler extends SQLiteOpenHelper {
	private static volatile DBOpenHandler instance;	 
	private static Object lock = new Object();
	private static List<String> tableSQLs;
	
	public static DBOpenHandler getInstance(Context context,List<String>sqls)
	{
		// The list is replaced on every call, even when the instance already exists.
		tableSQLs = sqls;
		if(instance==null)
		{
			synchronized (lock) {	
				if (instance == null) {
					instance = new DBOpenHandler(context);
				}
			}
		}	
		return instance;
	}
	private DBOpenHandler(Context context) {
		super(context, "hy.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if(tableSQLs!=null&&tableSQLs.size()>0){
			for(String sql:tableSQLs){
				db.execSQL(sql);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
