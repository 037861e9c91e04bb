/*
 * Exposes native actions to the page's JavaScript and forwards each one to the WebviewActivity
 * passed to the constructor, which does the printing, Bluetooth, update checks, payment,
 * orientation and page switching. Bridge calls arrive off the main thread, so methods that touch
 * views post their work with runOnUiThread. The others call the activity directly or hand off
 * through its handler or launcher. The public static secondScreen keeps the last customer display
 * opened by showSecondScreen, so any class can reach it.
 */
package com.sunmi.Common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunmi.Model.InfoGoodsLabelPrint;
import com.sunmi.Print.PrintEntity;
import com.sunmi.entry.WebviewActivity;
import com.sunmi.newland.SecondScreen;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 网页通过 JiaoHu 调用的原生方法
 */
public class JSHelper {
    //客显屏
    public static SecondScreen secondScreen;
    private final WebviewActivity activity;

    public JSHelper(WebviewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void alertText(final String text) {
        // Dialogs must be built on the main thread, so the alert is posted there and this method
        // returns before it shows. The button has no listener, so pressing it just closes the
        // dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage(text)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    //销售单打印
    @JavascriptInterface
    public void printSale(String json) {
        activity.printSale(PrintEntity.ConvertList(json));
    }

    //价签打印
    @JavascriptInterface
    public void printGoodsLabels(String json) {
        // Gson needs the TypeToken subclass to keep the element type as InfoGoodsLabelPrint. A
        // plain List.class would yield untyped maps instead of label objects.
        List<InfoGoodsLabelPrint> list = new Gson().fromJson(json, new TypeToken<List<InfoGoodsLabelPrint>>() {
        }.getType());
        activity.printGoodsLabels(list);
    }

    //打开蓝牙打印机：0 正在开启蓝牙，1 已开启
    @JavascriptInterface
    public int openBlueTooth() {
        return activity.openBlueTooth();
    }

    //检查更新
    @JavascriptInterface
    public String chkPatch(String appVersion, String appUrl, String appFlag, String appIntroduction, String JSONdata, String appId) throws PackageManager.NameNotFoundException {
        return activity.chkPatch(appVersion, appUrl, appFlag, appIntroduction, JSONdata, appId);
    }

    @JavascriptInterface
    public void newlandScan() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.newlandScan();
            }
        });
    }

    //收银台支付：json 的各字段作为 extras
    @JavascriptInterface
    public void newlandPay(String json) throws JSONException {
        // Each top-level key becomes a String extra, and getString coerces numbers and booleans to
        // text, so {"amount":100} gives the extra amount = "100". Malformed JSON throws
        // JSONException before the launcher is called.
        JSONObject obj = new JSONObject(json);
        Bundle extras = new Bundle();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.putString(key, obj.getString(key));
        }
        activity.newLandPayLauncher.launch(extras);
    }

    //1 横屏，2 竖屏
    @JavascriptInterface
    public void chgOrientation(int screenSize) {
        activity.chgOrientation(screenSize);
    }

    @JavascriptInterface
    public void clearWebViewCache() {
        // WebView methods must run on the thread that owns the view, so the cache clearing is
        // posted to the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.clearWebViewCache();
            }
        });
    }

    //切换网页：what 为 WebviewActivity.SHOW_WEBVIEW_1 等，page 为网页名称或地址
    @JavascriptInterface
    public void showWebView(int what, String page) {
        // Message.obtain sets what and obj, so the activity's handler receives the page as msg.obj
        // and decides from what which view to show. Sending the message also moves the work off
        // the bridge thread onto the handler's thread.
        activity.handler.sendMessage(Message.obtain(activity.handler, what, page));
    }

    //客显屏显示网页，没有第二块屏幕时不显示
    @JavascriptInterface
    public void showSecondScreen(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayManager displayManager = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
                // Only presentation displays are listed, so the built-in screen never counts. With
                // none, the call ends quietly; with several, only the first is used.
                Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                if (displays.length == 0) return;
                // Each call creates a new SecondScreen and overwrites the static reference before
                // showing it and loading the URL into its SecondWV view.
                secondScreen = new SecondScreen(activity, displays[0]);
                secondScreen.show();
                secondScreen.binding.SecondWV.loadUrl(url);
            }
        });
    }
}
