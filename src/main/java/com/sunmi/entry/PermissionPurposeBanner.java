/*
 * Shows at most one explanation panel at a time over an activity, held in a static field. Showing
 * a new panel first removes the old one, and closePermissionPuprpose takes it off screen.
 */
package com.sunmi.entry;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/* 申请权限时在屏幕顶部显示权限用途说明 */
public class PermissionPurposeBanner {
    private static View banner;

    public static void showPermissionPurpose(Activity activity, String title, String text) {
        closePermissionPuprpose();
        // Converts 12 dp to pixels; for example, a density of 2.0 gives 24 px of padding on each
        // side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(16);
        TextView tvText = new TextView(activity);
        tvText.setText(text);
        tvText.setTextColor(Color.DKGRAY);
        tvText.setTextSize(14);
        layout.addView(tvTitle);
        layout.addView(tvText);
        // Added directly to the decor view, a FrameLayout, with Gravity.TOP, so the panel overlays
        // the top of the window instead of shifting the content.
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner = layout;
    }

    public static void closePermissionPuprpose() {
        // Skips removal when the banner is already detached. The field is cleared either way, so a
        // second close does nothing.
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
