/*
 * Loads an image URL with Glide as a bitmap, crops it to the view's centre and wraps it in a
 * circular drawable before showing it.
 */
package com.fentalia.app.honyar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fentalia.app.honyar.R;

/**
 * Image loading for the app's views.
 */
public class ImageUtil {

    /** Loads url into view as a circle; the default head shows while loading and when url fails. */
    public static void loadRoundImage(final Context context, String url, final ImageView view) {
        // asBitmap makes the target receive a Bitmap that RoundedBitmapDrawableFactory can wrap.
        // centerCrop fills the view's bounds before the circle is cut.
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(R.mipmap.main_personal_head_default)
                .error(R.mipmap.main_personal_head_default)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        round.setCircular(true);
                        // The drawable is set here without calling super, so the square bitmap is
                        // never shown.
                        view.setImageDrawable(round);
                    }
                });
    }
}
