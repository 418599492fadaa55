package com.ralrorex.ball.tool.version;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new version of the app with the system's DownloadManager, which shows the
 * progress in the notification bar.
 */
public class SystemDownloadManager {

    private static SystemDownloadManager instance;
    private final Context context;
    private final DownloadManager downloadManager;

    private SystemDownloadManager(Context context) {
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized SystemDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new SystemDownloadManager(context);
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Queues the download of url into the app's external Download folder as fileName + ".apk"
     * and returns the download's id.
     */
    public long startDownload(String url, String title, String description, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        return downloadManager.enqueue(request);
    }
}
