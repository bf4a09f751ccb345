package com.alibaba.cchannel.kernel.task;

import com.alibaba.cpush.client.PushClient;

/**
 * An offline task kept in the kernel's database, so that it survives a restart: the detach of an
 * app that went away while the connection was down.
 */
public class StoredTask implements OfflineTask {

    private final long id;
    private final int appId;

    /** id is the database row's, 0 before the task is stored. */
    public StoredTask(long id, int appId) {
        this.id = id;
        this.appId = appId;
    }

    public long getId() {
        return id;
    }

    public int getAppId() {
        return appId;
    }

    @Override
    public void execute(PushClient client) throws Exception {
        client.detach(appId);
    }
}
