/*
 * Holds one app-wide loading dialog that shows a spinner. createLoadingDialog must run before show
 * or dismiss. Each call replaces the held dialog with a new non-cancelable one bound to the given
 * context.
 */
package com.sunmi.Common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框，全局一个
 */
public class DialogHelper {
    private static final DialogHelper instance = new DialogHelper();
    private Dialog loadingDialog;

    public static DialogHelper getInstance() {
        return instance;
    }

    public void createLoadingDialog(Context context) {
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(new ProgressBar(context));
        loadingDialog.setCancelable(false);
    }

    public void show() {
        loadingDialog.show();
    }

    public void dismiss() {
        loadingDialog.dismiss();
    }
}
