package com.sunmi.Interface;

/**
 * 网络状态回调："1" 有网络，"0" 无网络
 */
public interface IMessage {
    void getMsg(String netMobile);
}
