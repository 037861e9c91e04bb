/*
 * Robolectric tests for which page or script each of the activity's three web views receives. They
 * cover launch intents, handler messages sent through the JiaoHu interface, the back key,
 * orientation changes and the WeChat sign-in hand-off. Each check reads the last URL or script
 * given to a web view. Some results come only from a delayed post, so afterTimer sleeps before
 * draining the main looper; send and back also drain it, so queued work has run before the
 * asserts.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.sunmi.Config.YoonopConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Waits 1.5 s, runs whatever is due on the main looper, then returns the last URL webView1
     * loaded.
     */
    private static String afterTimer(WebviewActivity activity) throws InterruptedException {
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        return AppRun.web(activity.webView1).getLastLoadedUrl();
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        WebviewActivity sms = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://erp.example/login?sms=1&phone=138<b>&code=9"))).get();
        ShadowLooper.idleMainLooper();
        String first = AppRun.web(sms.webView1).getLastLoadedUrl();
        // Straight after launch, the sms link becomes a smsLogin call: '<' and '>' are stripped
        // from the query and a six-character letters-and-digits value is added. The delayed call
        // then passes the query alone.
        assertTrue(first, first.matches("javascript:smsLogin\\('sms=1&phone=138b&code=9','[A-Za-z0-9]{6}'\\)"));
        assertEquals("javascript:smsLogin('sms=1&phone=138b&code=9')", afterTimer(sms));

        WebviewActivity record = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://erp.example/record?path=sale/list"))).get();
        // record?path=sale/list loads sale/list.html under the base HTML folder.
        assertEquals(YoonopConfig.BaseHtmlFilePath + "sale/list.html", AppRun.web(record.webView1).getLastLoadedUrl());
        for (String path : new String[]{"../../admin/users", "%2e%2e/admin"}) { // only pages inside the web app
            record = AppRun.launch(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://erp.example/record?path=" + Uri.encode(path)))).get();
            // A path that climbs out of the folder, whether plain or percent-encoded, falls back
            // to the default load URL.
            assertEquals(YoonopConfig.GetLoadUrl(), AppRun.web(record.webView1).getLastLoadedUrl());
        }

        WebviewActivity token = AppRun.launch(new Intent().putExtra("newLandToken", "t'1")).get();
        // The token is escaped before it goes into the script, so t'1 arrives as t\'1.
        assertEquals("javascript:newLandAutoLogin('t\\'1')", afterTimer(token));

        WebviewActivity url = AppRun.launch(new Intent().putExtra("url", YoonopConfig.BaseHtmlFilePath + "pay.html")).get();
        // A url extra under the base HTML folder is loaded as given, while an address on another
        // site falls back to the default load URL.
        assertEquals(YoonopConfig.BaseHtmlFilePath + "pay.html", AppRun.web(url.webView1).getLastLoadedUrl());
        url = AppRun.launch(new Intent().putExtra("url", "https://other.example/pay.html")).get(); // another app's page
        assertEquals(YoonopConfig.GetLoadUrl(), AppRun.web(url.webView1).getLastLoadedUrl());
    }

    /**
     * Sends a message through the page interface, then drains the main looper so the handler has
     * acted.
     */
    private static void send(WebviewActivity activity, int what, String obj) {
        AppRun.jiaoHu(activity).showWebView(what, obj);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends only ACTION_DOWN for the back key, then drains the main looper.
     */
    private static void back(WebviewActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void handlerMessagesAndBackKeySwitchWebViews() {
        WebviewActivity activity = AppRun.launch().get();
        ShadowWebView web1 = AppRun.web(activity.webView1), web2 = AppRun.web(activity.webView2),
                web3 = AppRun.web(activity.webView3);

        send(activity, WebviewActivity.SHOW_WEBVIEW_2, "goods");
        // SHOW_WEBVIEW_2 loads name.html in webView2 and shows it; back then hides webView2 and
        // shows webView1 again.
        assertEquals(YoonopConfig.BaseHtmlFilePath + "goods.html", web2.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webView2.getVisibility());
        back(activity);
        assertEquals(View.VISIBLE, activity.webView1.getVisibility());
        assertEquals(View.GONE, activity.webView2.getVisibility());

        send(activity, WebviewActivity.SHOW_WEBVIEW_3, "https://pay.example/a");
        // SHOW_WEBVIEW_3 loads a full URL unchanged. GOTO_HOME sends webView3 to the index page,
        // and SHOW_WEBVIEW_1 hides webView3.
        assertEquals("https://pay.example/a", web3.getLastLoadedUrl());
        send(activity, WebviewActivity.GOTO_HOME, null);
        assertEquals(YoonopConfig.IndexHtmlPath, web3.getLastLoadedUrl());
        send(activity, WebviewActivity.SHOW_WEBVIEW_1, null);
        assertEquals(View.GONE, activity.webView3.getVisibility());
        send(activity, WebviewActivity.RefMain_WebView, "report");
        // RefMain_WebView loads name.html in webView1.
        assertEquals(YoonopConfig.BaseHtmlFilePath + "report.html", web1.getLastLoadedUrl());

        web1.setCanGoBack(true);
        back(activity);
        // When webView1 has history, back calls goBack once. On the login page, back moves the
        // task to the background.
        assertEquals(1, web1.getGoBackInvocations());
        send(activity, WebviewActivity.RefMain_WebView, "login");
        back(activity);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void orientationFollowsThePage() {
        ActivityController<WebviewActivity> controller = AppRun.launch();
        WebviewActivity activity = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        send(activity, WebviewActivity.RefMain_WebView, "eleSign");
        // Opening eleSign takes effect on the next resume, which switches the screen to landscape.
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // chgOrientation maps 2 to portrait and 1 to landscape.
        AppRun.jiaoHu(activity).chgOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        AppRun.jiaoHu(activity).chgOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void weChatSignInIsPassedToTheActivePageOnce() {
        WebviewActivity activity = AppRun.launch().get();
        // Sets the static sign-in state that the hand-off reads.
        YoonopConfig.IsWxAuth = true;
        YoonopConfig.WxAuthOpenId = "open1";
        YoonopConfig.WxAuthUnionId = "union1";
        android.webkit.WebView view = (android.webkit.WebView) activity.webView1.getView();
        AppRun.web(activity.webView1).getWebViewClient().onPageFinished(view, "https://elsewhere.example/");
        // A finished page other than the index leaves the flag set.
        assertTrue(YoonopConfig.IsWxAuth);
        AppRun.web(activity.webView1).getWebViewClient().onPageFinished(view, YoonopConfig.IndexHtmlPath);
        // Finishing the index page calls getOpenId with both ids and clears the flag, so the ids
        // are handed over only once.
        assertEquals("javascript:getOpenId('open1','union1')", AppRun.web(activity.webView1).getLastEvaluatedJavascript());
        assertFalse(YoonopConfig.IsWxAuth);
    }
}
