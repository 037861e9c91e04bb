/*
 * Starts the camera permission request. It returns at once, and the user's choice is delivered
 * later with request code REQUEST_CAMERA.
 */
package com.sunmi.entry;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class HttpHelper {
    // 相机权限申请码，由 WebviewActivity.onRequestPermissionsResult 处理
    public static final int REQUEST_CAMERA = 8002;

    // 申请相机权限
    public static void verifyStoragePermissions_Camer(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }
}
