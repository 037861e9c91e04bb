/*
 * Tests the app-upgrade path in Robolectric. The first test serves a package from a local
 * HttpServer, calls JSHelper.chkPatch and waits for the download to end in an install intent. The
 * second test seeds an UpdateLog row that marks an install as under way, launches the activity,
 * and checks the state it records and the result it reports to the page.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sunmi.Common.JSHelper;
import com.sunmi.Model.UpdateLog;
import com.sunmi.SqliteHelper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void upgradeDownloadsPackageAndStartsInstaller() throws Exception {
        byte[] apk = "apk-bytes".getBytes();
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back through getAddress; the handler
        // counts requests so the test can prove that only one download happened.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        server.start();
        try {
            WebviewActivity a = AppRun.launch().get();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            JSHelper page = AppRun.jiaoHu(a);
            // These two calls differ from the accepted one below, one in its third argument and
            // one in its empty fifth argument, and neither stores an update log.
            page.chkPatch("2", url, "2", "intro", "{\"v\":2}", "9");
            page.chkPatch("2", url, "1", "intro", "", "9");
            assertNull(a.dbTorrazo.GetUpdateLog());

            // The accepted call returns an empty string at once and records the install as under
            // way with the package URL.
            assertEquals("", page.chkPatch("2", url, "1", "intro", "{\"v\":2}", "9"));
            UpdateLog log = a.dbTorrazo.GetUpdateLog();
            assertEquals(1, log.getIsInstalling());
            assertEquals(url, log.getURLAddress());
            Intent i = null;
            // The download ends off the main thread, so the loop sleeps, runs main-looper tasks
            // and polls for started activities until a VIEW intent appears or ten seconds pass.
            long end = System.currentTimeMillis() + 10000;
            while ((i == null || !Intent.ACTION_VIEW.equals(i.getAction())) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                i = shadowOf(a).getNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals("application/vnd.android.package-archive", i.getType());
            // The package goes to the installer through the app's file provider, and reading that
            // content URI must give back exactly the served bytes.
            assertEquals("com.Torrazo.wasterecycle.provider", i.getData().getAuthority());
            assertArrayEquals(apk, a.getContentResolver().openInputStream(i.getData()).readAllBytes());
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nextStartReportsUpgradeResult() {
        nextStart("1", 2, 1); // installed versionCode 1 = the log's
        // A versionCode that differs from the installed one is expected to move the log to state 3
        // and report 0 to the page.
        nextStart("2", 3, 0);
    }

    /**
     * Writes the row through a separate DatabaseHelper before launch, so the activity's own helper
     * finds it on start; idling the main looper lets that start-up check finish before the
     * asserts.
     */
    private void nextStart(String version, int state, int result) {
        UpdateLog log = new UpdateLog();
        log.setIsUpgrade(1);
        log.setInstallationType("1");
        log.setIsInstalling(1);
        log.setVersionCode(version);
        new DatabaseHelper(RuntimeEnvironment.getApplication()).InsertUpdateLog(log);
        WebviewActivity a = AppRun.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(state, a.dbTorrazo.GetUpdateLog().getIsInstalling());
        assertEquals("javascript:addPatchResult(" + result + ")", AppRun.web(a.webView1).getLastLoadedUrl());
    }
}
