/*
 * A Dialog despite its name. The no-title feature is requested before setContentView, as the
 * window requires.
 */
package com.sunmi.entry;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.Torrazo.wasterecycle.R;

/* 上传文件方式选择弹窗：拍照 / 录像 / 文件 */
public class NewChooseFileActivity extends Dialog {

    public NewChooseFileActivity(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_file);
    }
}
