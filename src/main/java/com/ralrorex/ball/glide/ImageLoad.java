/*
 * Static helpers that each run canLoad first, so a null context or view, or a destroyed activity,
 * makes the call return without loading; otherwise each builds one Glide request into the view.
 * The variants differ only in the request: a GIF loop count set once the drawable is ready, circle
 * cropping, forced GIF decoding, or a center crop followed by the private BlurTransformation. The
 * blur's equals, hashCode and disk cache key all depend on its radius, so Glide reuses cached
 * blurred results only for the same radius.
 */
package com.ralrorex.ball.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads pictures (a URL, a file path or a resource id) into image views with Glide.
 */
public class ImageLoad {

    /**
     * Glide picks the loader from the model's type.
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * Like loadImage; an animated GIF then plays loopCount times (-1, GifDrawable.LOOP_FOREVER,
     * without end).
     */
    public static void loadImage(Context context, Object model, ImageView imageView, final int loopCount) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Both callbacks return false, so Glide still puts the result into the view; the listener
        // only sets the loop count first.
        Glide.with(context).load(model).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only GIFs have a loop count; a still picture passes through unchanged.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(loopCount);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * Cropped to a circle (avatars, team logos).
     */
    public static void loadImageCircle(Context context, Object model, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(model).circleCrop().into(imageView);
    }

    /**
     * Decoded as an animated GIF.
     */
    public static void loadImagGif(Context context, Object model, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).asGif().load(model).into(imageView);
    }

    /**
     * Cropped to fill the view and blurred over the given radius in pixels, for a background.
     */
    public static void loadImageBlurRounder(Context context, Object model, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The crop runs before the blur, so the blur works on the already sized bitmap.
        Glide.with(context).load(model)
                .transform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius)))
                .into(imageView);
    }

    /**
     * Glide refuses a screen that is already gone; such a load is skipped.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // A context that is not an activity, such as the application, always passes.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * Three box blurs in each direction, which come close to a Gaussian blur.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.ralrorex.ball.glide.ImageLoad.BlurTransformation";
        private final int radius;

        BlurTransformation(int radius) {
            // A zero or negative radius becomes 1.
            this.radius = Math.max(1, radius);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // One int per pixel in ARGB order; buffer holds the output of each horizontal pass.
            int[] pixels = new int[width * height];
            toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each pass blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after three passes the result is in pixels again.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
            // The result has the input's size, not outWidth by outHeight.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        /**
         * Averages each pixel with its neighbours up to r away along rows (horizontal) or columns.
         */
        private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
            // A line is a row when horizontal and a column otherwise; length counts the pixels
            // along it.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                // Running channel sums of the current window; alpha uses >>> so that a set top bit
                // does not sign-extend.
                long a = 0, red = 0, green = 0, blue = 0;
                int count = 0;
                // Primes the window for position 0 with the pixels 0..r that lie inside the line.
                // For example, with r 2 and length 5 it takes pixels 0, 1 and 2, so count is 3.
                for (int i = -r; i <= r; i++) {
                    if (i >= 0 && i < length) {
                        int p = in[index(line, i, width, horizontal)];
                        a += p >>> 24;
                        red += (p >> 16) & 0xff;
                        green += (p >> 8) & 0xff;
                        blue += p & 0xff;
                        count++;
                    }
                }
                for (int i = 0; i < length; i++) {
                    // Writes the window average, then slides: pixel i-r leaves and pixel i+r+1
                    // enters. Continuing the example, position 1 averages pixels 0..3 and position
                    // 3 averages 1..4, so edge pixels average fewer neighbours rather than reading
                    // outside the line.
                    out[index(line, i, width, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16
                            | (green / count) << 8 | (blue / count));
                    int leaving = i - r;
                    if (leaving >= 0) {
                        int p = in[index(line, leaving, width, horizontal)];
                        a -= p >>> 24;
                        red -= (p >> 16) & 0xff;
                        green -= (p >> 8) & 0xff;
                        blue -= p & 0xff;
                        count--;
                    }
                    int entering = i + r + 1;
                    if (entering < length) {
                        int p = in[index(line, entering, width, horizontal)];
                        a += p >>> 24;
                        red += (p >> 16) & 0xff;
                        green += (p >> 8) & 0xff;
                        blue += p & 0xff;
                        count++;
                    }
                }
            }
        }

        private static int index(int line, int i, int width, boolean horizontal) {
            // Row-major offset: on a row the index i walks across, and on a column it walks down.
            return horizontal ? line * width + i : i * width + line;
        }

        @Override
        public boolean equals(Object o) {
            // Radius alone decides equality, matching hashCode and the disk cache key.
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key bytes are the class ID followed by the radius, so each radius gets its own
            // disk cache entries.
            messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
