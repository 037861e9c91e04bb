package com.sunmi.Common;

import android.app.AlertDialog;
import android.webkit.JavascriptInterface;

import com.sunmi.entry.WebviewActivity;
import com.sunmi.newland.SecondScreen;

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
}
