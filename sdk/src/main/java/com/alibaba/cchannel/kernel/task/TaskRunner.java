/*
 * Runs one offline task on the handler's thread and, only when execute returns without throwing,
 * removes it from where it came from: the database row for a StoredTask or the manager's in-memory
 * list for any other task.
 */
package com.alibaba.cchannel.kernel.task;

import android.util.Log;

import com.alibaba.cpush.client.PushClient;

final class TaskRunner implements Runnable {
    final PushClient client;
    final OfflineTaskManager manager;
    final OfflineTask task;

    TaskRunner(OfflineTaskManager manager1, OfflineTask task1, PushClient client1) {
        this.manager = manager1;
        this.task = task1;
        this.client = client1;
    }

    public final void run() {
        try {
            this.task.execute(this.client);
            // Uses the manager's lock, the same one addTask and dispatchTasks use around the task
            // list.
            synchronized (this.manager.lock) {
                if (this.task instanceof StoredTask) {
                    StoredTask offlineTask = (StoredTask) this.task;
                    this.manager.db.delete(offlineTask.getId());
                } else {
                    this.manager.tasks.remove(this.task);
                }
            }
        } catch (Throwable throwable) {
            // A failing task is logged and left in place, so the next dispatchTasks runs it again.
            Log.e("CCP", "ex", throwable);
        }

    }
}
