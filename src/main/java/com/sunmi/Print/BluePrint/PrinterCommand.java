package com.sunmi.Print.BluePrint;

/**
 * 生成带参数的 ESC/POS 指令
 */
public class PrinterCommand {
    /**
     * ESC J n：打印缓冲区内容并走纸 n 个点行
     */
    public static byte[] POS_Set_PrtAndFeedPaper(int n) {
        return new byte[]{0x1B, 0x4A, (byte) n};
    }

    /**
     * ESC @：初始化打印机
     */
    public static byte[] POS_Set_PrtInit() {
        return new byte[]{0x1B, 0x40};
    }
}
