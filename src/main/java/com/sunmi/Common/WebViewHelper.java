/*
 * Changes the given WebView's settings in place and hands back the same object, so a caller can
 * configure and assign it in one expression.
 */
package com.sunmi.Common;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebViewHelper {
    /**
     * 开启 JavaScript、DOM 存储和文件访问，返回同一个 WebView
     */
    public static WebView SettingWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        return webView;
    }
}
