/*
 * Receipt title, printed first by PrintEntity. The service path sets FontSize, default 24, and
 * prints Title as a single column of width 34. The Bluetooth path sends Title with the flag true
 * and ignores FontSize.
 */
package com.sunmi.Print;

import android.os.RemoteException;

import com.sunmi.Print.BluePrint.BluePrintHelper;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class SytleEntity {
    public String Title = "";
    public int FontSize = 24;

    public void Print(IWoyouService iWoyouService, ICallback printCallback) {
        try {
            iWoyouService.setFontSize(FontSize, printCallback);
            iWoyouService.printColumnsText(new String[]{Title}, new int[]{34}, new int[]{1}, printCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void Print(BluePrintHelper bluePrintHelper) {
        bluePrintHelper.PrintMsg(Title, true);
    }
}
