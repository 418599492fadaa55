/*
 * Handles two DownloadManager broadcasts. On completion it looks up the finished file's Uri and
 * installs it, except on Android O and later without permission to install packages, where it
 * posts a VersionEvent carrying the Uri for a subscriber to handle. A notification click opens the
 * system downloads list.
 */
package com.ralrorex.ball.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.ralrorex.ball.event.VersionEvent;
import com.ralrorex.ball.tool.version.DownloadUtils;

import org.greenrobot.eventbus.EventBus;

public class DownloadReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) { //下载完成
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager downloadMgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadMgr != null) {
                // A null Uri covers a missing or unsuccessful download and leads to the failure
                // toast.
                Uri uri = downloadMgr.getUriForDownloadedFile(downloadApkId);
                if (uri != null) {
                    // From Android O installing packages needs a per-app permission, so the
                    // install is only attempted when it is granted.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (context.getPackageManager().canRequestPackageInstalls()) {
                            DownloadUtils.installUri(context, uri);
                        }else{
                            EventBus.getDefault().post(new VersionEvent(uri));
                        }
                    }else{
                        DownloadUtils.installUri(context, uri);
                    }
                }else{
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) { //点击通知栏
            Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is needed because a receiver's Context is not an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
