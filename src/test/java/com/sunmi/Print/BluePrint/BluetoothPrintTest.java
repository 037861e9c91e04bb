package com.sunmi.Print.BluePrint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.widget.ListView;

import com.Torrazo.wasterecycle.R;
import com.sunmi.NewPrint.PrintHelper;
import com.sunmi.SqliteHelper.DatabaseHelper;
import com.sunmi.entry.AppRun;
import com.sunmi.entry.DeviceListActivity;
import com.sunmi.entry.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintTest {
    static final String ADDR = "00:11:22:33:44:55", END = AppRun.JOB_END;
    BluetoothAdapter bt;
    BluetoothDevice dev;

    @Before
    public void setUp() {
        bt = BluetoothAdapter.getDefaultAdapter();
        dev = bt.getRemoteDevice(ADDR);
        shadowOf(dev).setName("Printer");
        shadowOf(bt).setBondedDevices(Collections.singleton(dev));
    }

    // Robolectric hands every RFCOMM connect the same socket until ShadowBluetoothDevice.reset()
    BluetoothSocket socket() throws Exception {
        return dev.createRfcommSocketToServiceRecord(null);
    }

    static void toast(String text) throws Exception {
        for (int i = 0; i < 1000 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    WebviewActivity connected() throws Exception {
        WebviewActivity a = AppRun.connectPrinter(dev);
        toast("连接蓝牙设备成功！");
        return a;
    }

    // what the printer receives for one printSale job, up to its end
    String receipt(WebviewActivity a, String json) throws Exception {
        AppRun.jiaoHu(a).printSale(json);
        return AppRun.printed(dev);
    }

    @Test
    public void connectPrinter() throws Exception {
        shadowOf(bt).setEnabled(false);
        ActivityController<WebviewActivity> c = AppRun.launch();
        WebviewActivity a = c.get();
        assertEquals(0, AppRun.jiaoHu(a).openBlueTooth()); // first asks for the right to connect
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(60002, shadowOf(a).getNextStartedActivityForResult().requestCode); // not the turn-on request
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals(0, AppRun.jiaoHu(a).openBlueTooth());
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, req.intent.getAction());
        assertEquals(WebviewActivity.REQUEST_ENABLE_BT, req.requestCode);

        shadowOf(bt).setEnabled(true);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult list = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), list.intent.getComponent().getClassName());
        DeviceListActivity d = Robolectric.buildActivity(DeviceListActivity.class, list.intent).setup().get();
        shadowOf((ListView) d.findViewById(R.id.paired_devices)).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(list.intent, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertEquals("javascript:getBT('Printer')", AppRun.web(a.webView1).getLastEvaluatedJavascript());
        toast("连接蓝牙设备成功！");
        assertTrue(a.printHelper.BluetoothServiceIsWork());
        assertEquals(ADDR, new DatabaseHelper(a).getConfig().ConfigValue);

        shadowOf(socket()).getInputStreamFeeder().close(); // printer switched off
        toast("蓝牙已断开连接");
        assertFalse(a.printHelper.BluetoothServiceIsWork());

        c.destroy();
        ShadowBluetoothDevice.reset(); // the printer takes a new connection
        c = AppRun.launch();
        assertEquals(1, AppRun.jiaoHu(c.get()).openBlueTooth());
        assertNull(shadowOf(c.get()).getNextStartedActivityForResult());
        toast("连接蓝牙设备成功！");
        assertTrue(c.get().printHelper.BluetoothServiceIsWork());

        c.destroy(); // closes the socket, so the next connect fails
        assertEquals(1, AppRun.jiaoHu(AppRun.launch().get()).openBlueTooth());
        toast("无法连接蓝牙设备");
    }

    @Test
    public void bluetoothReceiptAndLabel() throws Exception {
        WebviewActivity a = connected();
        String r = receipt(a, "[{styleEntity:{Title:'T1'},HeaderList:[{Key:'Tel',Value:'123'}],"
                + "BodyList:{BodyList:[['A','B'],['x','1']]},FooterList:[{Key:'F',Value:'9'}],qrUrl:'http://q.example/1'}]");
        assertTrue(r, r.startsWith("\u001d!\u0011T1\u001d!\u0000\nTel: 123\nA| B| \nx\n   1\n\nF: 9"
                + "\n--------------------------\n扫描下面二维码查看追溯信息\u001bJ\n\u001dVB\u0000\u001b@"));
        assertTrue(r, r.endsWith("\u001d(k\u0015\u00001P0http://q.example/1\u001d(k\u0003\u00001Q0\n" + END));

        AppRun.jiaoHu(a).printGoodsLabels("[{goodsName:'苹果',price:'5.5',code:'690001'}]");
        assertEquals("\u001d!\u0011苹果\u001d!\u0000\n价格: 5.5\n--------------------------\n\u001b@"
                + "\u001d(k\u0004\u00001A2\u0000\u001d(k\u0003\u00001C\u0006\u001d(k\u0003\u00001E1"
                + "\u001d(k\t\u00001P0690001\u001d(k\u0003\u00001Q0\n" + END, AppRun.printed(dev));
    }

    @Test
    public void printHelperOpensBluetooth() {
        shadowOf(bt).setEnabled(false);
        WebviewActivity a = AppRun.launch().get();
        PrintHelper.openBluetooth(a);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(60002, shadowOf(a).getNextStartedActivityForResult().requestCode); // not the turn-on request
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PrintHelper.openBluetooth(a);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(a).getNextStartedActivity().getAction());
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        PrintHelper.openBluetooth(a);
        assertEquals(a.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrPathAndEnding() throws Exception {
        WebviewActivity a = connected();
        // only a URL starting with http gets a QR code; others end with three line feeds
        String r = receipt(a, "[{qrUrl:'q.example/http'}]");
        assertEquals("\n\n\n\n" + END, r);
        // the receipt host prints its code without the caption
        r = receipt(a, "[{qrUrl:'http://qr.receipts.example/9'}]");
        assertEquals("\n\u001bJ\n\u001dVB\u0000\u001b@", r.substring(0, 10));
        assertTrue(r, r.contains("1P0http://qr.receipts.example/9"));
    }
}
