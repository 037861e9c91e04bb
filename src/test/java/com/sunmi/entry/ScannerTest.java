/*
 * Checks the ways a scanned code reaches the web page: key events from a keyboard-style scanner,
 * results passed to onActivityResult, and QrCodeHelper's GUID lookup. The activity tests launch
 * WebviewActivity through AppRun and read the last script its web view evaluated or the last URL
 * it loaded. In the expected getcode calls, the first argument is the GUID found in the code and
 * the second is the cleaned code.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.sunmi.Common.QrCodeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private static final String GUID = "1b4e28ba-2fa1-11d2-883f-0016d3cca427";

    /**
     * Stamps the event with the current uptime and meta state 0, so the shifted characters
     * expected below come from separate SHIFT_LEFT events, not from meta flags.
     */
    private static void key(WebviewActivity activity, int action, int code) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, action, code, 0, 0, 5, 0));
    }

    /**
     * Handles only lowercase letters, digits and '-', sending a down and an up for each; for
     * example 'x' gives KEYCODE_A + 23 and '1' gives KEYCODE_0 + 1.
     */
    private static void type(WebviewActivity activity, String text) {
        for (char c : text.toCharArray()) {
            int code = c == '-' ? KeyEvent.KEYCODE_MINUS : Character.isDigit(c)
                    ? KeyEvent.KEYCODE_0 + (c - '0') : KeyEvent.KEYCODE_A + (c - 'a');
            key(activity, KeyEvent.ACTION_DOWN, code);
            key(activity, KeyEvent.ACTION_UP, code);
        }
    }

    @Test
    public void keyWedgeScannerSendsTheCodeOnEnter() {
        WebviewActivity activity = AppRun.launch().get();
        type(activity, "id-");
        // Holding SHIFT_LEFT while typing "x1" is expected to give "X!", so the sent code reads
        // id-X!-<GUID>.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
        type(activity, "x1");
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT);
        type(activity, "-" + GUID);
        // Only ENTER's key-down is sent to end the code; idling the main looper lets the page call
        // run before the check.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:getcode('" + GUID + "','id-X!-" + GUID + "')",
                AppRun.web(activity.webView1).getLastEvaluatedJavascript());
    }

    @Test
    public void scannerAppResultsReachThePage() {
        WebviewActivity activity = AppRun.launch().get();
        HashMap<String, String> item = new HashMap<>();
        item.put("TYPE", "QR_CODE");
        // The carriage return, line feed and tab are expected to be stripped, leaving "a" + GUID.
        item.put("VALUE", "a\r\n" + GUID + "\t");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.add(item);
        activity.onActivityResult(666666, Activity.RESULT_OK, new Intent().putExtra("data", list));
        assertEquals("javascript:getcode('" + GUID + "','a" + GUID + "')",
                AppRun.web(activity.webView1).getLastEvaluatedJavascript());

        // A code with no GUID in it gives an empty first argument.
        activity.onActivityResult(0, 1, new Intent().putExtra("code", "plain"));
        assertEquals("javascript:getcode('','plain')", AppRun.web(activity.webView1).getLastEvaluatedJavascript());

        // A change02 extra goes unchanged into getResult through loadUrl rather than being
        // evaluated.
        activity.onActivityResult(2, 1, new Intent().putExtra("change02", "{\"a\":1}"));
        assertEquals("javascript:getResult({\"a\":1})", AppRun.web(activity.webView1).getLastLoadedUrl());
    }

    @Test
    public void guidIsFoundInsideContentOrEmpty() {
        // The uppercase GUID is found inside a query string and returned in its own case.
        assertEquals(GUID.toUpperCase(), QrCodeHelper.GetGuidCode("x?id=" + GUID.toUpperCase() + "&n=2"));
        // With the last character dropped, 35 characters remain, too few to match, so the result
        // is empty.
        assertEquals("", QrCodeHelper.GetGuidCode("1b4e28ba-2fa1-11d2-883f-0016d3cca42"));
    }
}
