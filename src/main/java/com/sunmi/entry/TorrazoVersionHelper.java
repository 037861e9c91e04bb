/*
 * Reads the versionCode of the running app's own installed package; it throws
 * NameNotFoundException if the package lookup fails.
 */
package com.sunmi.entry;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 已安装应用的版本
 */
public class TorrazoVersionHelper {

    /**
     * 已安装的 versionCode
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
