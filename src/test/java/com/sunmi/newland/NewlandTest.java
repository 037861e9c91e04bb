/*
 * Exercises the POS device features that JSHelper offers the page: camera scanning, printing QR
 * codes on the built-in printer next to a Bluetooth printer, card payment through the cashier app,
 * and a customer page on a second display. ScannerStandIn, ServiceManagersHelper,
 * PrinterManagerStandIn and JSHelper keep this state in static fields. A test that changes them
 * sets them back or clears them, since otherwise later tests would see stale values.
 */
package com.sunmi.newland;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.Display;

import com.jk.cashier.aidl.Response;
import com.newland.pospp.openapi.manager.PrinterManagerStandIn;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.ScannerStandIn;
import com.sunmi.Common.JSHelper;
import com.sunmi.entry.AppRun;
import com.sunmi.entry.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewlandTest {
    static final String GUID = "3f2504e0-4f89-11d3-9a0c-0305e82c3301";

    @Test
    public void newlandScan() {
        WebviewActivity a = AppRun.launch().get();
        // The trailing CRLF is expected to be trimmed before the code goes to getcode, and the
        // GUID in the query becomes the first argument.
        ScannerStandIn.heldCode = "https://t.example/p?id=" + GUID + "\r\n";
        AppRun.jiaoHu(a).newlandScan();
        // The scan completes before the call returns, so by then the loading dialog has already
        // been shown and dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertFalse(loading.isShowing());
        assertEquals("javascript:getcode('" + GUID + "','https://t.example/p?id=" + GUID + "')",
                AppRun.web(a.webView1).getLastEvaluatedJavascript());

        AppRun.jiaoHu(a).newlandScan(); // nothing held to the camera
        // The first scan cleared ScannerStandIn.heldCode, so this scan fails and the alert reads
        // 扫码失败 (scan failed).
        assertEquals("扫码失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        try { // a device without a scanner, or whose scanner service fails, closes the loading dialog too
            // First an empty scanner list, then an error from the scanner service itself; both
            // paths must still dismiss the loading dialog.
            ServiceManagersHelper.scanners = 0;
            AppRun.jiaoHu(a).newlandScan();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ServiceManagersHelper.scannerError = new NewlandError(1, "scanner service not bound");
            AppRun.jiaoHu(a).newlandScan();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Puts back the defaults of one scanner and no service error.
            ServiceManagersHelper.scanners = 1;
            ServiceManagersHelper.scannerError = null;
        }
    }

    @Test
    public void newlandPrinterQr() throws Exception {
        BluetoothDevice dev = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(dev).setName("P");
        WebviewActivity a = AppRun.connectPrinter(dev);
        AppRun.jiaoHu(a).newlandScan();
        // The printed list is static and shared, so it is cleared before the two jobs are
        // compared.
        PrinterManagerStandIn.printed.clear();
        for (String url : new String[]{"http://q.example/1", "http://qr.receipts.example/2"}) {
            // Each sale holds only a qrUrl, so the Bluetooth job is just a newline followed by
            // AppRun.JOB_END.
            AppRun.jiaoHu(a).printSale("[{qrUrl:'" + url + "'}]");
            assertEquals("\n" + AppRun.JOB_END, AppRun.printed(dev)); // no QR over Bluetooth
        }
        // For each URL the built-in printer gets a divider, a caption, a feed, the QR code and a
        // feed; the first URL's caption is 扫描下面二维码查看追溯信息 (scan the code below for traceability)
        // and the second URL's is empty.
        assertEquals(Arrays.asList("divider", "text:扫描下面二维码查看追溯信息", "feed:1", "qrcode:http://q.example/1", "feed:1",
                "divider", "text:", "feed:1", "qrcode:http://qr.receipts.example/2", "feed:1"), PrinterManagerStandIn.printed);
    }

    @Test
    public void payResult() throws Exception {
        WebviewActivity a = AppRun.launch().get();
        JSHelper page = AppRun.jiaoHu(a);
        // orderNo is a JSON number here but must reach the cashier intent as the string "12".
        String order = "{\"amt\":\"1.00\",\"orderNo\":12}";
        page.newlandPay(order);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CashierPayContract.ACTION, req.intent.getAction());
        assertEquals("1.00", req.intent.getStringExtra("amt"));
        assertEquals("12", req.intent.getStringExtra("orderNo"));
        // Response code 00 counts as paid: the app shows a 支付成功 (payment succeeded) toast and
        // calls getPayState on the page.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("response", new Response("00", "")));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:getPayState()", AppRun.web(a.webView1).getLastLoadedUrl());

        page.newlandPay(order);
        req = shadowOf(a).getNextStartedActivityForResult();
        // Any other code shows 支付失败： (payment failed) followed by the response message.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("response", new Response("51", "余额不足")));
        assertEquals("支付失败：余额不足", ShadowToast.getTextOfLatestToast());

        page.newlandPay(order); // back out of the cashier app
        // A cancel with no result data still reports failure, with 已取消 (cancelled) as the reason.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("支付失败：已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondScreenShownThenDismissedOnPause() {
        ActivityController<WebviewActivity> c = AppRun.launch();
        AppRun.jiaoHu(c.get()).showSecondScreen("http://erp.example/customer.html");
        assertNull(JSHelper.secondScreen); // no second display
        // The qualifiers add a 480x320 dp external display; once it exists, the presentation opens
        // on it and loads the given URL into its web view.
        int id = ShadowDisplayManager.addDisplay("w480dp-h320dp", Display.TYPE_EXTERNAL);
        AppRun.jiaoHu(c.get()).showSecondScreen("http://erp.example/customer.html");
        SecondScreen s = JSHelper.secondScreen;
        assertTrue(s.isShowing());
        assertEquals(id, s.getDisplay().getDisplayId());
        assertEquals("http://erp.example/customer.html", shadowOf(s.binding.SecondWV).getLastLoadedUrl());
        // Pausing the activity dismisses the second screen; the static is then cleared so other
        // tests start without it.
        c.pause();
        assertFalse(s.isShowing());
        JSHelper.secondScreen = null;
    }
}
