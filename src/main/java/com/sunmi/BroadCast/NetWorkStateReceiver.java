/*
 * Answers each received broadcast by checking connectivity through NetworkHelper and passing the
 * resulting string to the IMessage callback. setMessage must be called before the first broadcast
 * arrives, because onReceive uses the callback without a null check.
 */
package com.sunmi.BroadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sunmi.Common.NetworkHelper;
import com.sunmi.Interface.IMessage;

/**
 * 网络变化时通知页面："1" 有网络，"0" 无网络
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private IMessage message;

    public void setMessage(IMessage message) {
        this.message = message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        message.getMsg(NetworkHelper.IsNetworkAvailable(context) ? "1" : "0");
    }
}
