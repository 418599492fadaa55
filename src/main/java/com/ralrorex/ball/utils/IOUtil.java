package com.ralrorex.ball.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;
import com.ralrorex.ball.base.BaseApplication;
import com.ralrorex.ball.model.bean.main.MarxWH;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Image files before upload: a smaller copy, and the picture's size.
 */
public class IOUtil {

    /**
     * The longer side of a compressed copy is at most this many pixels.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a JPEG copy of the image, scaled down to at most 1280 px on its longer side, into the
     * app's "sevenle" folder (which the upload presenters empty afterwards) and returns its path. A GIF keeps its frames,
     * and a file that can't be read as an image, so its own path is returned.
     */
    public static String compressImage(String path) {
        if (TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            return path;
        }
        MarxWH size = getImageOutMarx_W_H(path);
        if (size.width <= 0 || size.height <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(size.width, size.height) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            float scale = MAX_SIDE / (float) longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        try {
            File dir = new File(FileUtils.getAvaliableFilePath(BaseApplication.getInstance()), "sevenle");
            dir.mkdirs();
            File out = File.createTempFile("compress_", ".jpg", dir);
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("compressImage==>" + e.getMessage());
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * The picture's width and height in pixels, read from the file's header without loading it;
     * 0 and 0 when it is not an image.
     */
    public static MarxWH getImageOutMarx_W_H(String path) {
        MarxWH marxWH = new MarxWH();
        if (TextUtils.isEmpty(path)) {
            return marxWH;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        marxWH.width = Math.max(options.outWidth, 0);
        marxWH.height = Math.max(options.outHeight, 0);
        return marxWH;
    }
}
