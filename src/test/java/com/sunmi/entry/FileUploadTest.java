/*
 * Robolectric tests for how webView1's chrome client answers a page's file request. It shows a
 * dialog of camera, video and file options. The chosen option starts an activity for result, and
 * that result is passed to the callback the page supplied. pick stores whatever the callback
 * receives in got, starting from the marker "none", so a null answer can be told apart from no
 * answer. Camera and video first need CAMERA permission, and an explanation banner is shown while
 * that request is open.
 */
package com.sunmi.entry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import com.Torrazo.wasterecycle.R;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    WebviewActivity a;
    ShadowActivity sa;
    Object got;

    @Before
    public void setUp() {
        a = AppRun.launch().get();
        sa = shadowOf(a);
    }

    // 页面请求文件 → 弹窗，点击 id 项（0 = 取消弹窗）
    Intent pick(int id) {
        got = "none";
        // The lambda stands in for the page's ValueCallback and records the array it is given; the
        // chooser params are null.
        a.webView1.getWebChromeClient().onShowFileChooser(a.webView1, v -> got = v, null);
        Dialog d = ShadowDialog.getLatestDialog();
        // For id 0, cancelling the dialog and idling lets its cancel handling run; chooseFile
        // shows that this answers the callback with null.
        if (id == 0) {
            d.cancel();
            shadowOf(Looper.getMainLooper()).idle();
            return null;
        }
        d.findViewById(id).performClick();
        // Choosing any option must dismiss the dialog before anything is started.
        assertFalse(d.isShowing());
        ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
        // This is null when the option started nothing, as happens while CAMERA permission is
        // still being requested.
        return r == null ? null : r.intent;
    }

    Uri answered() {
        // Assumes the callback received a Uri array and returns its first entry.
        return ((Uri[]) got)[0];
    }

    void answer(Intent req, int code, Intent data) {
        sa.receiveResult(req, code, data);
    }

    boolean banner() {
        ArrayList<View> out = new ArrayList<>();
        // Finds the banner by its heading text anywhere in the window's views.
        a.getWindow().getDecorView().findViewsWithText(out, "相机权限使用说明：", View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    @Test
    public void chooseFile() {
        Intent req = pick(R.id.chooseFile_3);
        assertEquals(Intent.ACTION_CHOOSER, req.getAction());
        Intent inner = req.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", inner.getType());
        Uri picked = Uri.parse("content://media/external/images/1");
        answer(req, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, answered());

        // Cancelling the dialog and cancelling the picker both answer the callback with null, so
        // the page is never left waiting.
        pick(0);
        assertNull(got);
        answer(pick(R.id.chooseFile_3), Activity.RESULT_CANCELED, null);
        assertNull(got);
    }

    @Test
    public void takePhoto() {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent req = pick(R.id.chooseFile_1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.getAction());
        // The camera writes to a content URI from the app's FileProvider. A photo result carries
        // no data, so that same URI is what the page receives.
        Uri out = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.Torrazo.wasterecycle.provider", out.getAuthority());
        assertTrue(out.getPath().endsWith("ACTION_IMAGE_CAPTURE.jpg"));
        answer(req, Activity.RESULT_OK, null);
        assertEquals(out, answered());
    }

    @Test
    public void cameraPermissionAsked() {
        String[] cam = {Manifest.permission.CAMERA};
        for (int id : new int[]{R.id.chooseFile_1, R.id.chooseFile_2}) {
            // Without permission, camera and video both answer null, request CAMERA with code 8002
            // and show the banner. A grant hides the banner and shows a dialog asking the user to
            // try again.
            pick(id);
            assertNull(got);
            assertEquals(8002, sa.getLastRequestedPermission().requestCode);
            assertTrue(banner());
            a.onRequestPermissionsResult(8002, cam, new int[]{0});
            assertFalse(banner());
            assertEquals("权限获取成功，请重新操作",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // A denial with no rationale due gets the "refused for good, enable it in settings" toast;
        // once a rationale is due, the plain refusal toast appears instead.
        a.onRequestPermissionsResult(8002, cam, new int[]{-1});
        assertEquals("您已彻底拒绝授权，将无法使用相机相关功能，若需要请前往手机权限设置中打开！", ShadowToast.getTextOfLatestToast());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(cam[0], true);
        a.onRequestPermissionsResult(8002, cam, new int[]{-1});
        assertEquals("您已拒绝授权，将无法使用相机相关功能！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordVideo() {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent req = pick(R.id.chooseFile_2);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, req.getAction());
        Uri video = Uri.parse("content://media/external/video/7");
        // Video capture passes on the URI that the recorder returns in its data.
        answer(req, Activity.RESULT_OK, new Intent().setData(video));
        assertEquals(video, answered());
    }
}
