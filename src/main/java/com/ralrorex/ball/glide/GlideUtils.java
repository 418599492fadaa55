package com.ralrorex.ball.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Frees memory that Glide holds for pictures.
 */
public class GlideUtils {

    /**
     * Empties Glide's memory cache; call on the main thread.
     */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * Cancels the view's load and releases its picture.
     */
    public static void clearMemoryImage(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }
}
