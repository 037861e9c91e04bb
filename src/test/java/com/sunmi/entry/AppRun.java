package com.sunmi.entry;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.sunmi.Common.JSHelper;
import com.sunmi.SqliteHelper.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Starts the app as Android does and reads what its web views and its Bluetooth printer were given.
 */
public class AppRun {
    /** How every Bluetooth print job ends: feed, then cut. */
    public static final String JOB_END = "\u001bJ0\u001dVB\u0000";

    public static ActivityController<WebviewActivity> launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static ActivityController<WebviewActivity> launch(Intent intent) {
        // FileProvider keeps the storage folders it first saw, and each test has folders of its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup();
    }

    /** Under Robolectric an X5 web view runs on a system web view inside it. */
    public static ShadowWebView web(com.tencent.smtt.sdk.WebView view) {
        return shadowOf((android.webkit.WebView) view.getView());
    }

    /** What a page's script calls as JiaoHu on webView1. */
    public static JSHelper jiaoHu(WebviewActivity activity) {
        return (JSHelper) web(activity.webView1).getJavascriptInterface("JiaoHu");
    }

    /** Saves the printer, turns Bluetooth on, starts the app and waits until the printer is connected. */
    public static WebviewActivity connectPrinter(BluetoothDevice printer) throws InterruptedException {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).ModifyConfig(printer.getAddress(), printer.getName());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WebviewActivity activity = launch().get();
        jiaoHu(activity).openBlueTooth();
        for (int i = 0; i < 500 && !activity.printHelper.BluetoothServiceIsWork(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** What the printer receives, up to the end of a print job. */
    public static String printed(BluetoothDevice printer) throws Exception {
        InputStream in = shadowOf(printer.createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < 1000 && !bytes.toString("GBK").endsWith(JOB_END); ) {
            if (in.available() > 0) {
                bytes.write(in.read());
            } else {
                Thread.sleep(5);
                i++;
            }
        }
        return bytes.toString("GBK");
    }
}
