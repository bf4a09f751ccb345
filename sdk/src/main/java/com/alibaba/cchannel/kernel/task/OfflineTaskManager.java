/*
 * Queues offline tasks and hands them to a Handler for execution. StoredTask instances are
 * persisted through OfflineTaskDb in cpush_data.db under the cache path's database folder, and all
 * other tasks are kept in an in-memory list; both are changed while holding lock. dispatchTasks
 * posts one TaskRunner per pending task, and that runner removes the task once it has executed.
 */
package com.alibaba.cchannel.kernel.task;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.cchannel.kernel.persistence.AttachListStore;
import com.alibaba.cchannel.kernel.persistence.sqlite.DBOpenHelper;
import com.alibaba.cchannel.kernel.persistence.sqlite.OfflineTaskDb;
import com.alibaba.cchannel.utils.DynamicLibLoaderUtils;
import com.alibaba.cpush.client.PushClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OfflineTaskManager {
    /**
     * Package-visible together with db and tasks because TaskRunner locks it and removes finished
     * tasks directly.
     */
    Object lock = new Object();
    OfflineTaskDb db;
    List<OfflineTask> tasks = new ArrayList<>();
    private AttachListStore attachStore;
    private final Context context;

    public OfflineTaskManager(Context context1) {
        this.context = context1;
        DBOpenHelper dbHelper = new DBOpenHelper(context,
                DynamicLibLoaderUtils.getCachePath(context).getAbsolutePath() +
                        File.separator + "database" + File.separator + "cpush_data.db");
        this.db = new OfflineTaskDb(dbHelper);
        attachStore = new AttachListStore(context);
        Log.i("CCP", "init sqlite db success");
    }

    /**
     * @param task task
     * @return OfflineTaskManager
     */
    public final OfflineTaskManager addTask(OfflineTask task) {
        Log.i("CCP", "OfflineTaskManager: add task ...");
        synchronized (lock) {
            // Only StoredTask survives a restart; any other task lives in memory only.
            if (task instanceof StoredTask) {
                StoredTask offlineTask = (StoredTask) task;
                db.insert(offlineTask);
            } else {
                tasks.add(task);
            }
        }

        return this;
    }

    /**
     * @return AttachListStore
     */
    public final AttachListStore getAttachListStore() {
        return this.attachStore;
    }

    /**
     * @param client  client instance
     * @param handler handler instance
     */
    public final void dispatchTasks(PushClient client, Handler handler) {
        List<OfflineTask> inMemTasks;
        synchronized (lock) {
            // The list is copied under the lock so runners can remove tasks from it while this
            // method iterates the copy.
            inMemTasks = new ArrayList<>(this.tasks);
        }
        // The database is queried outside the lock, so a StoredTask added at the same moment may
        // or may not be included.
        List<StoredTask> offlineTasks = this.db.queryAll();
        if (offlineTasks != null && offlineTasks.size() > 0) {
            inMemTasks.addAll(offlineTasks);
        }

        Iterator<OfflineTask> iterator = inMemTasks.iterator();

        while (iterator.hasNext()) {
            OfflineTask task = iterator.next();
            // Tasks stay queued until their runner finishes, so a second dispatch before then
            // posts the same task again.
            handler.post(new TaskRunner(this, task, client));
        }

    }
}
