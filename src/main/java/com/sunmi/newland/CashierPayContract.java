package com.sunmi.newland;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import com.jk.cashier.aidl.Response;

/**
 * Opens the cashier app with the given extras; its answer comes back as a Response extra.
 */
public class CashierPayContract extends ActivityResultContract<Bundle, Response> {
    // 收银台应用的支付 action
    public static final String ACTION = "com.jk.cashier.action.PAY";
    public static final String EXTRA_RESPONSE = "response";

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Bundle extras) {
        return new Intent(ACTION).putExtras(extras);
    }

    @Override
    public Response parseResult(int resultCode, Intent intent) {
        // 用户在收银台返回时没有结果
        return intent == null ? new Response(String.valueOf(resultCode), "已取消") : intent.getParcelableExtra(EXTRA_RESPONSE);
    }
}
