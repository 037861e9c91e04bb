/*
 * Wraps a BluetoothService for receipt printing. It asks the user to turn Bluetooth on, connects
 * to the saved printer or lets the user pick one, and turns text and QR codes into ESC/POS bytes.
 * The print methods only pass writes to the service, so ConnectPrinter must have created it first.
 * Bytes sent while the link is not connected are dropped by the service.
 */
package com.sunmi.Print.BluePrint;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sunmi.NewPrint.PrintHelper;
import com.sunmi.entry.DeviceListActivity;
import com.sunmi.entry.WebviewActivity;

import java.io.UnsupportedEncodingException;

/**
 * 蓝牙小票打印机：开启蓝牙、连接打印机、发送 ESC/POS 数据（文字用 GBK 编码）
 */
public class BluePrintHelper {
    private static final String TAG = "BluePrintHelper";

    private final Activity mActivity;
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * Null until ConnectPrinter runs; SendDataByte, and therefore every print method, dereferences
     * it.
     */
    private BluetoothService mService = null;
    // 要连接的打印机地址：保存的配置，连接成功后为已连接设备的地址
    private String mDeviceAddress;

    public BluePrintHelper(Activity activity, String savedAddress) {
        mActivity = activity;
        mDeviceAddress = savedAddress;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean BluetoothAdapterIsEnable() {
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * 请求用户开启蓝牙，结果回到 WebviewActivity.onActivityResult(REQUEST_ENABLE_BT)
     */
    public void EnableBluetoothAdapter() {
        // When PrintHelper.mayConnectBluetooth returns false, the request is skipped and nothing
        // is reported back.
        if (!PrintHelper.mayConnectBluetooth(mActivity)) {
            return;
        }
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        mActivity.startActivityForResult(enableIntent, WebviewActivity.REQUEST_ENABLE_BT);
    }

    public BluetoothService GetBluetoothService() {
        return mService;
    }

    /**
     * 创建连接并连接保存的打印机；没有保存的打印机时打开设备列表
     */
    public void ConnectPrinter() {
        // Each call builds a new service bound to the activity's mHandler. The activity must be a
        // WebviewActivity, or this cast throws ClassCastException.
        mService = new BluetoothService(((WebviewActivity) mActivity).mHandler);
        // A null or empty address opens DeviceListActivity, and its result returns to the activity
        // under REQUEST_CONNECT_DEVICE.
        if (TextUtils.isEmpty(mDeviceAddress)) {
            Intent serverIntent = new Intent(mActivity, DeviceListActivity.class);
            mActivity.startActivityForResult(serverIntent, WebviewActivity.REQUEST_CONNECT_DEVICE);
        } else {
            ConectDevice(mDeviceAddress);
        }
    }

    public void ConectDevice(String address) {
        // getRemoteDevice throws IllegalArgumentException for a malformed address. The connection
        // itself runs on the service's thread and reports back through the handler.
        mService.connect(mBluetoothAdapter.getRemoteDevice(address));
    }

    public void SetConnectedDeviceAddress(String address) {
        // Stored so that a later ConnectPrinter connects straight to this device without showing
        // the list.
        mDeviceAddress = address;
    }

    public boolean BluetoothServiceIsWork() {
        return mService != null && mService.getState() == BluetoothService.STATE_CONNECTED;
    }

    public void StopService() {
        if (mService != null) {
            mService.stop();
        }
    }

    /**
     * title 为 true 时以倍宽倍高打印
     */
    public void PrintMsg(String text, boolean title) {
        try {
            // GBK encodes Chinese text for the printer. A title is wrapped in GS ! with 0x11 and
            // then 0x00, so only this text is enlarged and later lines return to normal size.
            byte[] data = text.getBytes("GBK");
            if (title) {
                SendDataByte(new byte[]{0x1D, 0x21, 0x11}); // GS ! 倍宽倍高
                SendDataByte(data);
                SendDataByte(new byte[]{0x1D, 0x21, 0x00});
            } else {
                SendDataByte(data);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "GBK", e);
        }
    }

    /**
     * 结束一张小票：走纸并切纸
     */
    public void PrintMsgEnd() {
        // Feeds 48 dot lines past the last text, then sends the cut command.
        SendDataByte(PrinterCommand.POS_Set_PrtAndFeedPaper(48));
        SendDataByte(Command.GS_V_m_n);
    }

    public void SendDataByte(byte[] data) {
        mService.write(data);
    }

    /**
     * ESC/POS 二维码（GS ( k）：模型 2，模块大小 6，纠错等级 M
     */
    public void PrintQrCode(String code) {
        try {
            byte[] data = code.getBytes("GBK");
            // The store command's length counts the data plus its three bytes 0x31 0x50 0x30,
            // split into a low and a high byte. A 36-character GUID gives len 39, sent as 39 and
            // 0; a 300-byte code gives 303, sent as 47 and 1.
            int len = data.length + 3;
            // Order matters: first the three settings, then storing the data, then the print
            // command, which prints what was stored.
            SendDataByte(new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});
            SendDataByte(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x06});
            SendDataByte(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
            SendDataByte(new byte[]{0x1D, 0x28, 0x6B, (byte) (len % 256), (byte) (len / 256), 0x31, 0x50, 0x30});
            SendDataByte(data);
            SendDataByte(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "GBK", e);
        }
    }
}
