/*
 * Defines the INFRARED_INFOR table, which stores one device's temperature, wind, model and switch
 * state as text keyed by device serial. Static helpers create the table, test for a serial, and
 * insert, update, delete or read rows. Each helper builds a new DatabaseHelper that reuses the
 * shared static connection, and passes values as bound parameters. CreateInfrared has to run
 * before the other helpers, since they assume the table exists.
 */
package com.js.databaseoperation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

@SuppressLint("DefaultLocale")
public class DatabaseOperate {

	public static final String DBNAME = "Infrared.db";

	public static final String TABLE_INFRARED = "INFRARED_INFOR";
	public static final String KEY_INFRARED_DEVSERIAL = "INFRARED_DEVSERIAL";
	public static final String KEY_INFRARED_TEMP = "INFRARED_TEMP";
	public static final String KEY_INFRARED_WIND = "KEY_INFRARED_WIND";
	public static final String KEY_INFRARED_MODEL = "KEY_INFRARED_MODEL";
	public static final String KEY_INFRARED_ISSWITCH = "KEY_INFRARED_ISSWITCH";
	
	public static final String KEY_USER_ID_AUTO_INCREMENT = "_id";
	/**
	 * _id as INTEGER PRIMARY KEY aliases the rowid and is filled on insert; IF NOT EXISTS makes
	 * repeated creation harmless.
	 */
	public static final String CREATE_INFRARED = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_INFRARED + "(" + KEY_USER_ID_AUTO_INCREMENT
			+ " INTEGER PRIMARY KEY, " + KEY_INFRARED_DEVSERIAL + " TEXT,"
			+ KEY_INFRARED_TEMP + " TEXT," + KEY_INFRARED_WIND + " TEXT,"
			+ KEY_INFRARED_MODEL + " TEXT," + KEY_INFRARED_ISSWITCH + " TEXT)";

	
	public static void CreateInfrared(Context cxt) {
		DatabaseHelper helper = new DatabaseHelper();
		helper.createTable(cxt, CREATE_INFRARED);
	}
	
	/**
	 * 判断是否有此序列号
	 */
	public static boolean hasSnDesc(Context cxt, String devserial) {
		boolean result = false;

		Cursor cursor = null;
		DatabaseHelper helper = new DatabaseHelper();
		try {
			// fetchSnInfor queries TABLE_INFRARED regardless of the table name passed.
			cursor = helper.fetchSnInfor(cxt, TABLE_INFRARED, devserial);
			if (cursor != null) {
				// Any matching row gives true; a query error is printed and gives false.
				if (cursor.getCount() != 0) {
					result = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			cursor = null;
		}
		return result;
	}

	/**
	 * 插入红外设备按键信息
	 */
	public static void insertInfraredInfo(Context cxt, String devserial,
			String temp, String wind, String model, String isSwitch) {
		// Nothing in the schema makes the serial unique, so inserting the same serial twice leaves
		// two rows.
		String sql = "INSERT INTO " + TABLE_INFRARED + "("
				+ KEY_INFRARED_DEVSERIAL + "," + KEY_INFRARED_TEMP + ","
				+ KEY_INFRARED_WIND + "," + KEY_INFRARED_MODEL + ","
				+ KEY_INFRARED_ISSWITCH + ")" + "VALUES(?,?,?,?,?)";
		System.out.println(sql);
		DatabaseHelper helper = new DatabaseHelper();
		helper.executeSQL(cxt, sql, new Object[] { devserial, temp, wind, model, isSwitch });
	}

	/**
	 * 更新红外设备按键信息
	 */
	public static void updateInfrared(Context cxt, String devserial,
			String temp, String wind, String model, String isSwitch) {
		String sql = "UPDATE " + TABLE_INFRARED + " SET "
				+ KEY_INFRARED_TEMP + " = ?," + KEY_INFRARED_WIND
				+ " = ?," + KEY_INFRARED_MODEL + " = ?,"
				+ KEY_INFRARED_ISSWITCH + " = ?"
				+ " WHERE " + KEY_INFRARED_DEVSERIAL + " = ?";
		System.out.println(sql);
		DatabaseHelper helper = new DatabaseHelper();
		// Argument order must match the placeholders, with the serial last; this changes every row
		// with that serial and does nothing when none match.
		helper.executeSQL(cxt, sql, new Object[] { temp, wind, model, isSwitch, devserial });
	}
	
	/**
	 * 删除序列号相关的所有信息
	 */
	public static void deleteSendInfo(Context cxt, String devserial) {
		String sql = "DELETE FROM " + TABLE_INFRARED + " WHERE "
				+ KEY_INFRARED_DEVSERIAL + " = ?";
		System.out.println(sql);
		DatabaseHelper helper = new DatabaseHelper();
		helper.executeSQL(cxt, sql, new Object[] { devserial });
	}
	
	/**
	 * 查询序列号相应的信息
	 * 
	 * @return InfradInfor
	 */
	public static InfradInfor getInfrared(Context cxt, String devserial) {
		InfradInfor info = null;

		Cursor cursor = null;
		DatabaseHelper helper = new DatabaseHelper();
		try {
			// fetchData returns the cursor already on its first row and returns null for an empty
			// serial, which makes the result null.
			cursor = helper.fetchData(cxt, TABLE_INFRARED, devserial);
			if (cursor == null) {
				return null;
			}
			if (cursor.getCount() == 0)
				return null;
			info = new InfradInfor();
			// Each row overwrites the same object, so the last row wins: temps "24" then "26" give
			// "26".
			do {
				// 取出表中字段所对应的值
				String temp = cursor.getString(cursor
						.getColumnIndex(KEY_INFRARED_TEMP));
				String wind = cursor.getString(cursor
						.getColumnIndex(KEY_INFRARED_WIND));
				String model = cursor.getString(cursor
						.getColumnIndex(KEY_INFRARED_MODEL));
				String isSwitch = cursor.getString(cursor
						.getColumnIndex(KEY_INFRARED_ISSWITCH));
				info.setDevSerial(devserial);
				info.setTemp(temp);
				info.setWind(wind);
				info.setModel(model);
				info.setIsSwitch(isSwitch);
			} while (cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
			// Any read error returns null; the finally block still closes the cursor.
			return null;
		} finally {
			if (cursor != null)
				cursor.close();
			cursor = null;
			// The helper's closeDatabase is empty, so the shared connection stays open.
			helper.closeDatabase();
		}
		return info;
	}
	
	/**
	 * Calls the same empty helper method, so nothing is closed.
	 */
	public static void closeDatabase() {
		DatabaseHelper helper = new DatabaseHelper();
		helper.closeDatabase();
	}
}
