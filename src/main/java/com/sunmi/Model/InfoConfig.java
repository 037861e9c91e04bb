package com.sunmi.Model;

/**
 * 配置项：保存的蓝牙打印机
 */
public class InfoConfig {
    // 打印机地址
    public String ConfigValue;
}
