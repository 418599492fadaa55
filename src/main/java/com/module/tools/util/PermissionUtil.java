/*
 * Checks a set of runtime permissions for an Activity. haveAllPermissions asks the user for
 * whichever are not yet granted, while CheckPermissions only reports whether all are granted.
 */
package com.module.tools.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * 系统权限申请
     *
     * @param ac
     * @param perms
     * @return 是否拥有权限
     */
    public static boolean haveAllPermissions(Activity ac, String[] perms) {
        List<String> perminFailList = new ArrayList<>();
        for (String perm : perms) {
            int check = ContextCompat.checkSelfPermission(ac, perm);
            if (check != PackageManager.PERMISSION_GRANTED) {
                perminFailList.add(perm);
            }
        }
        // Requests only the missing permissions, with request code 1; the user's answer reaches
        // the activity later through onRequestPermissionsResult, so false here means the request
        // was made, not that it was denied. An empty array returns true with no request.
        if (perminFailList.size() > 0) {
            String[] permissions = perminFailList.toArray(new String[0]);
            ActivityCompat.requestPermissions(ac, permissions, 1);
            return false;
        }
        return true;
    }

    /**
     * 校验是否有全部权限
     */
    public static boolean CheckPermissions(Activity ac, String[] perms) {
        List<String> perminFailList = new ArrayList<>();
        for (String perm : perms) {
            int check = ContextCompat.checkSelfPermission(ac, perm);
            if (check != PackageManager.PERMISSION_GRANTED) {
                perminFailList.add(perm);
            }
        }
        return perminFailList.size() <= 0;
    }
}
