/*
 * Loads a picture from a URL through the app's ImageLoad helper, asking for GIFs to loop forever,
 * and lets the caller stop an animation that is playing.
 */
package com.ralrorex.ball.custom_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.glide.ImageLoad;

/**
 * Shows an emoji's picture, still or animated (GIF), from its URL; an animation loops until
 * stopAnimation.
 */
public class SvgAndImageView extends AppCompatImageView {

    public SvgAndImageView(Context context) {
        super(context);
    }

    public SvgAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewData(String url) {
        ImageLoad.loadImage(getContext(), url, this, GifDrawable.LOOP_FOREVER);
    }

    public void stopAnimation() {
        Drawable drawable = getDrawable();
        // Only a GIF has an animation to stop; a still picture, or no picture, is left as it is.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
        }
    }
}
