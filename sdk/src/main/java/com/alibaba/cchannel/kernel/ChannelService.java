package com.alibaba.cchannel.kernel;

import android.content.Context;

import com.alibaba.cpush.client.PushClient;

/** The channel's service (the kernel that holds the push connection for the apps attached to it). */
public interface ChannelService {

    Context getContext();

    PushClient getChannelClient();
}
