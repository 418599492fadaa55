// Stand-in for the XPopup library (not served by any registry): only the members this app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class XPopupUtils {

    /**
     * Copies the image file the loader has for uri into the device's Pictures folder, off the main
     * thread, lets the media scanner know, and tells the user how it went.
     */
    public static void saveBmpToAlbum(Context context, XPopupImageLoader imageLoader, Object uri) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                File source = imageLoader.getImageFile(app, uri);
                if (source != null && source.isFile()) {
                    File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (album.isDirectory() || album.mkdirs()) {
                        File target = new File(album, System.currentTimeMillis() + extensionOf(source));
                        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        MediaScannerConnection.scanFile(app, new String[]{target.getAbsolutePath()}, null, null);
                        saved = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = saved;
            main.post(() -> Toast.makeText(app, ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** Names the copy after the image's format, read from the file's first bytes. */
    private static String extensionOf(File file) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(file)) {
            int n = in.read(head);
            if (n >= 4 && head[0] == (byte) 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return ".png";
            }
            if (n >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
                return ".gif";
            }
            if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[8] == 'W' && head[9] == 'E') {
                return ".webp";
            }
        } catch (Exception ignored) {
            // Falls back to jpg below.
        }
        return ".jpg";
    }
}
