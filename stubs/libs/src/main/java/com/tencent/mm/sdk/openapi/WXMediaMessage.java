package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (not the maker's code): a message to share. */
public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;
}
