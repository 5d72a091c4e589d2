/*
 * Checks the camera and external-storage write permissions and asks only for those not yet
 * granted. For example, with the camera granted and storage denied, it requests just
 * WRITE_EXTERNAL_STORAGE and returns false; the user's answer arrives in the activity's
 * onRequestPermissionsResult with the same requestCode.
 */
package com.quarenix.zhishu.app.kit;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 相机和存储权限: true when all are granted; otherwise asks for the missing ones with
     * requestCode and returns false.
     */
    public static boolean isCameraPermission(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty list means nothing is left to ask, so no dialog is shown.
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
