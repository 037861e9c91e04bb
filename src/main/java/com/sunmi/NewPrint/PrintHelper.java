/*
 * Helpers for bringing Bluetooth up before printing. openBluetooth shows a toast when the device
 * has no adapter. When the adapter is off, it starts an ACTION_REQUEST_ENABLE activity with
 * request code 98547, but only after mayConnectBluetooth confirms the connect permission. When
 * that permission is missing, it is requested and false comes back, so the enable prompt waits for
 * a later call to openBluetooth.
 */
package com.sunmi.NewPrint;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.Torrazo.wasterecycle.R;

public class PrintHelper {
    /**
     * 检查蓝牙，未开启时请求用户开启；始终返回 false
     */
    public static Boolean openBluetooth(Activity activity) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {//如果设备不支持蓝牙
            Toast.makeText(activity, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {//如果蓝牙没有开启
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            //请求用户开启
            if (mayConnectBluetooth(activity)) {
                activity.startActivityForResult(mIntent, 98547);
            }
        }
        return false;
    }

    /**
     * 是否有连接蓝牙的权限；没有时先申请，结果回到 onRequestPermissionsResult(60002)
     */
    public static boolean mayConnectBluetooth(Activity activity) {
        // Below API 31 (S), BLUETOOTH_CONNECT is not a runtime permission, so true is returned
        // without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 60002);
        return false;
    }
}
