// Stand-in for the chico image picker (android.chico.android.image, not served by any registry; a device service): only the members this app calls.
package android.chico.android.image;

import android.app.Activity;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Image picker. This build has no picker screen, camera or cropper: launch() takes the newest
 * images in the device's Pictures folder (one in single mode, up to maxCount in multiple mode) and
 * hands their paths to the activity's onActivityResult under the extra "output", as the picker
 * would. With no image there, the result is RESULT_CANCELED.
 */
public class Chico {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private final Activity activity;
    private MimeType mimeType = MimeType.IMAGE;
    private SelectMode selectMode = SelectMode.MODE_SINGLE;
    private boolean camera;
    private boolean crop;
    private int maxCount = 9;
    private int requestCode;

    private Chico(Activity activity) {
        this.activity = activity;
    }

    public static Chico with(Activity activity) {
        return new Chico(activity);
    }

    public Chico mimeType(MimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Chico selectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    /** Whether the picker may take a photo; there is no camera here. */
    public Chico camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /** Whether a single picked image is cropped; there is no cropper here. */
    public Chico crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public Chico maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public Chico result(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        if (activity == null) {
            return;
        }
        int limit = selectMode == SelectMode.MODE_MULTIPLE ? Math.max(1, maxCount) : 1;
        ArrayList<String> output = newestImages(limit);
        Intent data = new Intent().putStringArrayListExtra("output", output);
        int resultCode = output.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> deliver(resultCode, output.isEmpty() ? null : data));
    }

    private ArrayList<String> newestImages(int limit) {
        ArrayList<String> paths = new ArrayList<>();
        if (mimeType != MimeType.IMAGE) {
            return paths;
        }
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = album.listFiles(file -> file.isFile() && isImage(file.getName()));
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = 0; i < files.length && paths.size() < limit; i++) {
            paths.add(files[i].getAbsolutePath());
        }
        return paths;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Calls the activity's onActivityResult, as returning from a picker screen would. */
    private void deliver(int resultCode, Intent data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the picker result", e);
        }
    }
}
