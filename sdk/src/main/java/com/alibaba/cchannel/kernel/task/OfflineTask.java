package com.alibaba.cchannel.kernel.task;

import com.alibaba.cpush.client.PushClient;

/** Work that waits for the push connection; OfflineTaskManager runs it once the client is there. */
public interface OfflineTask {

    void execute(PushClient client) throws Exception;
}
