/*
 * Checks WebviewActivity's start-up: the page it loads, the JavaScript bridge it adds, and the
 * switch from the splash image to the main layout once the page has loaded. It also covers the
 * no-network dialog and notice driven by connectivity broadcasts, and checks that each generated
 * view binding inflates. Each test launches the activity through AppRun and inspects it through
 * Robolectric shadows of the web view, connectivity manager and dialogs.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.Torrazo.wasterecycle.R;
import com.Torrazo.wasterecycle.databinding.ActivityNewlandpayBinding;
import com.Torrazo.wasterecycle.databinding.ActivitySecondscreenBinding;
import com.Torrazo.wasterecycle.databinding.ActivitySplashBinding;
import com.Torrazo.wasterecycle.databinding.ActivityTitleBinding;
import com.Torrazo.wasterecycle.databinding.ActivityUpdateProcessBinding;
import com.Torrazo.wasterecycle.databinding.ActivityWebviewBinding;
import com.Torrazo.wasterecycle.databinding.AuthAgreementDialogBinding;
import com.sunmi.Common.JSHelper;
import com.sunmi.Config.YoonopConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WebviewStartTest {

    @Test
    public void startOpensTheLoadPageAndShowsItWhenLoaded() {
        WebviewActivity activity = AppRun.launch().get();
        assertEquals(YoonopConfig.GetLoadUrl(), AppRun.web(activity.webView1).getLastLoadedUrl());
        // The page reaches JSHelper under the name JiaoHu.
        assertTrue(AppRun.web(activity.webView1).getJavascriptInterface("JiaoHu") instanceof JSHelper);
        View image = activity.findViewById(R.id.RltImage), main = activity.findViewById(R.id.RltMain);
        assertEquals(View.VISIBLE, image.getVisibility());

        // Calls the installed client's onPageFinished directly with the underlying android
        // WebView, as a real load would; only after this does the image hide and the main layout
        // show.
        AppRun.web(activity.webView1).getWebViewClient()
                .onPageFinished((android.webkit.WebView) activity.webView1.getView(), YoonopConfig.GetLoadUrl());
        assertEquals(View.INVISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, main.getVisibility());
    }

    @Test
    public void networkStateShowsAndHidesTheNotice() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at launch, the activity is expected to show an alert titled 当前无网络
        // (no network at present).
        shadowOf(manager).setActiveNetworkInfo(null);
        WebviewActivity activity = AppRun.launch().get();
        assertEquals("当前无网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        View notice = activity.findViewById(R.id.RltvNoNet);
        // The notice changes only in response to the CONNECTIVITY_CHANGE broadcast; idling the
        // main looper delivers it to the registered receiver before the check.
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, notice.getVisibility());

        // A connected Wi-Fi network then makes the next broadcast remove the notice completely
        // (GONE rather than INVISIBLE).
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void everyBindingInflatesItsLayout() {
        // The launched activity supplies the themed context; the webview binding is checked
        // through its webView3 field and the others through their root view.
        LayoutInflater inflater = LayoutInflater.from(AppRun.launch().get());
        assertNotNull(ActivityWebviewBinding.inflate(inflater).webView3);
        assertNotNull(ActivityNewlandpayBinding.inflate(inflater).getRoot());
        assertNotNull(ActivitySecondscreenBinding.inflate(inflater).getRoot());
        assertNotNull(ActivitySplashBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityTitleBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityUpdateProcessBinding.inflate(inflater).getRoot());
        assertNotNull(AuthAgreementDialogBinding.inflate(inflater).getRoot());
    }
}
