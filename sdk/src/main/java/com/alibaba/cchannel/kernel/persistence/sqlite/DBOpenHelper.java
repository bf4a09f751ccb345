/*
 * Opens SQLite at the given file path with schema version 1, and creates the offline_task table
 * when the database file is first made.
 */
package com.alibaba.cchannel.kernel.persistence.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/** The kernel's database at the given path, with its table of offline tasks. */
public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context, String path) {
        super(context, mkdirs(path), null, 1);
    }

    /**
     * Runs inside the super call, before the open, so the database file's folders exist.
     */
    private static String mkdirs(String path) {
        new File(path).getParentFile().mkdirs();
        return path;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE offline_task (id INTEGER PRIMARY KEY AUTOINCREMENT, app_id INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
