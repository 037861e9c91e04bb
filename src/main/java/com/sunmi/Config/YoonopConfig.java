/*
 * Static settings and flags shared between pages and activities. Nothing here is persisted, so all
 * values return to their initializers when the process restarts.
 */
package com.sunmi.Config;

import android.app.Activity;

/**
 * 应用配置：网页地址与页面间共享的状态
 */
public class YoonopConfig {
    public static Activity activity;
    // 网页应用的根地址
    public static String BaseHtmlFilePath = "http://erp.example/";
    // 首页
    public static String IndexHtmlPath = BaseHtmlFilePath + "index.html";
    // 微信登录返回的信息，页面加载完成后回传给网页
    public static boolean IsWxAuth = false;
    public static String WxAuthOpenId = "";
    public static String WxAuthUnionId = "";
    public static boolean IsPayReturn = false;

    /**
     * 启动时打开的页面
     */
    public static String GetLoadUrl() {
        // Built from BaseHtmlFilePath on every call, unlike IndexHtmlPath, which is fixed once
        // when the class loads.
        return BaseHtmlFilePath + "login.html";
    }

    /**
     * 是否为本应用的页面
     */
    public static boolean IsThisFile(String url) {
        // A null URL gives false instead of throwing; the match is a plain prefix test against the
        // current base.
        return url != null && url.startsWith(BaseHtmlFilePath);
    }
}
