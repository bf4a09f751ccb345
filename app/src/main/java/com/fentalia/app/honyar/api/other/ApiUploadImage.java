/*
 * Loads an image from a Uri, encodes it as JPEG and uploads it, reporting the result as an
 * UploadImageEvent tagged with the caller's index. call() starts a new thread because the Glide
 * load blocks until the bitmap is ready. That thread hands the bytes to the SDK, whose callback
 * parses the returned image address with XmlParser. Every event echoes the index unchanged, so a
 * caller uploading several images can match each result to its slot.
 */
package com.fentalia.app.honyar.api.other;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.api.base.BaseEvent;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.base.MyApplication;
import com.fentalia.app.honyar.utils.XmlParser;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class ApiUploadImage extends BaseApi
{
    public static class UploadImageEvent extends BaseEvent
    {
        /**
         * Copied from the index argument of call(), so subscribers can tell concurrent uploads
         * apart.
         */
        private int index;
        /**
         * Set only on a successful upload; both failure constructors leave it null.
         */
        private String address;

        UploadImageEvent(int successCode, int index)
        {
            super(successCode);
            this.index = index;
        }

        UploadImageEvent(String errorDescribe, int index)
        {
            super(errorDescribe);
            this.index = index;
        }

        UploadImageEvent(int successCode, int index, String address)
        {
            super(successCode);
            this.index = index;
            this.address = address;
        }

        public String getAddress()
        {
            return address;
        }

        public int getIndex()
        {
            return index;
        }
    }

    public static void call(final Uri uri, final int index)
    {
        // Each call gets its own thread, so several uploads can run at once and their events may
        // arrive in any order.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                Bitmap bitmap = null;
                try
                {
                    // get() blocks this thread until Glide delivers a bitmap sized for a 240 by
                    // 400 target, which keeps the uploaded image small.
                    bitmap = Glide.with(MyApplication.getInstance().getApplicationContext()).load(uri).asBitmap().into(240, 400).get();
                } catch (InterruptedException | ExecutionException e)
                {
                    e.printStackTrace();
                }
                // If loading fails or is interrupted, bitmap stays null and a failure is posted for
                // this index.
                if (bitmap != null)
                {
                    byte[] bytes = bitmap2Bytes(bitmap);
                    HashMap<String, Object> map = new HashMap<>();
                    // The image type and app id travel in the command's extra string while the
                    // parameter map stays empty, and the JPEG bytes are passed as the byte
                    // payload.
                    String imgType = "imagesType=jpg&appId=" + Common.AppId;
                    String postUrl = "/v2/usr/info";
                    String commandID = "baseUploadImage";
                    getSdk().commonSend(postUrl, commandID, imgType, map, bytes, new ResponseMethod<ResponseObject>()
                    {
                        @Override
                        public void success(int successCode, ResponseObject result)
                        {
                            String address = XmlParser.parseImageUrl(result.retData);
                            Log.wtf("address", address);
                            EventBus.getDefault().post(new UploadImageEvent(successCode, index, address));
                        }

                        @Override
                        public void failure(int errorCode)
                        {
                            // Failure uses the single-int constructor with the error code, so
                            // getAddress() returns null for this event.
                            EventBus.getDefault().post(new UploadImageEvent(errorCode, index));
                        }
                    });
                } else
                {
                    EventBus.getDefault().post(new UploadImageEvent("图片读取失败", index));
                }
            }
        }).start();
    }

    private static byte[] bitmap2Bytes(Bitmap bm)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG matches the declared image type; quality 100 keeps compression loss to a minimum.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
}
