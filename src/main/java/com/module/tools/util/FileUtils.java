/*
 * Works with the app's files and folders and reports each outcome as a boolean instead of
 * throwing. It picks a usable storage folder, deletes trees children first, and creates a file
 * with its parent folders before writing text into it.
 */
package com.module.tools.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers for the app's own folders.
 */
public class FileUtils {

    /**
     * The app's external files folder when it can be used, else its internal files folder.
     */
    public static String getAvaliableFilePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable; a folder that is
        // missing and cannot be made also falls back to internal storage.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file or a folder with everything in it.
     */
    public static boolean deleteDir(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        // A missing file counts as deleted, so deleting the same path twice still returns true.
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles gives null for a plain file, so only folders recurse. A folder with entries
        // cannot be deleted, so its children go first; if a child fails, that shows only as the
        // folder's own delete returning false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // An existing path counts only if it is a file; an existing folder of that name gives
            // false.
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromString(String path, String content, boolean append) {
        if (!createOrExistsFile(path)) {
            return false;
        }
        // append false truncates the file first; try-with-resources closes the writer even when
        // write throws.
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
