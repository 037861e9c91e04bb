/*
 * Downloads an update package from the address in the database's update log and hands it to the
 * system package installer. CheckUpdateDefault reads the log on the calling thread. It then
 * streams the download into update.apk in the app's external files folder on a new background
 * thread, and afterwards switches to the UI thread to call install. install wraps the file in a
 * FileProvider content URI and starts an ACTION_VIEW intent. If the download throws an
 * IOException, the error is logged and install is not called.
 */
package com.sunmi.entry;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.sunmi.Model.UpdateLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用升级：下载安装包并交给系统安装器
 */
public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    // 安装包保存在应用的外部文件目录
    private static final String APK_NAME = "update.apk";

    /**
     * 按 chkPatch 保存的升级日志（URLAddress）下载安装包并安装，json 已作为 Alyjson 保存在日志中
     */
    public static void CheckUpdateDefault(final WebviewActivity activity, String json) {
        // The log is read before the thread starts; the background thread only uses the URL taken
        // from this captured object.
        final UpdateLog log = activity.dbTorrazo.GetUpdateLog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is fixed, so each download overwrites the package left by the
                // previous one.
                final File apk = new File(activity.getExternalFilesDir(null), APK_NAME);
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(log.getURLAddress()).openConnection();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(apk);
                    // The finally block closes both streams and disconnects whether the copy loop
                    // finishes or throws.
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "下载安装包失败", e);
                    // Returning here skips the install step, so the installer never opens on a
                    // failed download.
                    return;
                }
                // install starts an activity, so it is posted to the UI thread rather than run on
                // the download thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(activity, apk);
                    }
                });
            }
        }).start();
    }

    // 启动系统安装器
    private static void install(WebviewActivity activity, File apk) {
        Uri uri = FileProvider.getUriForFile(activity, "com.Torrazo.wasterecycle.provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
