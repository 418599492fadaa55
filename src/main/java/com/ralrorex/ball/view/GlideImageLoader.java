/*
 * Connects the banner library's image hook to ImageLoad, so each banner picture, whatever type its
 * source object is, loads through one loader.
 */
package com.ralrorex.ball.view;

import android.content.Context;
import android.widget.ImageView;

import com.ralrorex.ball.glide.ImageLoad;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows the banner's pictures through ImageLoad (Glide).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Set before loading, so the picture fills its page and is cropped rather than
        // letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoad.loadImage(context, path, imageView);
    }
}
