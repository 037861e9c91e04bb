package com.sunmi.Print.BluePrint;

/**
 * ESC/POS 指令常量
 */
public class Command {
    // GS V m n：走纸到切刀位置并切纸（m = 66 半切）
    public static byte[] GS_V_m_n = new byte[]{0x1D, 0x56, 0x42, 0x00};
}
