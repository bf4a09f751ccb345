package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK (not the maker's code): an image file to share. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
