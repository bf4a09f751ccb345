/*
 * Keeps offline tasks as offline_task rows through DBOpenHelper. insert stores only the app id and
 * lets SQLite assign the row id. queryAll reads the rows back in id order as StoredTasks. delete
 * removes one row by that id.
 */
package com.alibaba.cchannel.kernel.persistence.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.cchannel.kernel.task.StoredTask;

import java.util.ArrayList;
import java.util.List;

/** The stored offline tasks, oldest first. */
public class OfflineTaskDb {

    private final DBOpenHelper helper;

    public OfflineTaskDb(DBOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * The task's own id is not stored; the new row's id is only seen later through queryAll.
     */
    public void insert(StoredTask task) {
        ContentValues values = new ContentValues();
        values.put("app_id", task.getAppId());
        helper.getWritableDatabase().insert("offline_task", null, values);
    }

    public List<StoredTask> queryAll() {
        List<StoredTask> tasks = new ArrayList<>();
        // try-with-resources closes the cursor even if a read throws. Indexes 0 and 1 follow the
        // projection's id, app_id order.
        try (Cursor cursor = helper.getReadableDatabase().query("offline_task", new String[] {"id", "app_id"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                tasks.add(new StoredTask(cursor.getLong(0), cursor.getInt(1)));
            }
        }
        return tasks;
    }

    public void delete(long id) {
        helper.getWritableDatabase().delete("offline_task", "id = ?", new String[] {String.valueOf(id)});
    }
}
