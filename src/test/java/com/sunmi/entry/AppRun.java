package com.sunmi.entry;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app as Android does and reads what its web views were given.
 */
public class AppRun {
    public static ActivityController<WebviewActivity> launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static ActivityController<WebviewActivity> launch(Intent intent) {
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup();
    }

    /** Under Robolectric an X5 web view runs on a system web view inside it. */
    public static ShadowWebView web(com.tencent.smtt.sdk.WebView view) {
        return Shadows.shadowOf((android.webkit.WebView) view.getView());
    }
}
