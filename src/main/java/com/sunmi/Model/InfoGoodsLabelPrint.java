/*
 * A price-label record that Gson fills from the page's JSON and that prints itself on one of two
 * printer paths. One overload drives the IWoyouService printer through its remote calls. The other
 * sends the name and price over a BluePrintHelper connection, then prints the QR code either on
 * that same Bluetooth printer or through a printer manager obtained from ServiceManagersHelper. On
 * both paths the QR code of code comes after the text.
 */
package com.sunmi.Model;

import android.os.RemoteException;

import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandPrintCallback;
import com.newland.pospp.openapi.manager.INewlandPrinterManager;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.sunmi.Print.BluePrint.BluePrintHelper;
import com.sunmi.Print.BluePrint.PrinterCommand;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * 价签：商品名称、价格，code 打印为二维码。Gson 填充。
 */
public class InfoGoodsLabelPrint {
    public String goodsName = "";
    public String price = "";
    public String code = "";

    /**
     * Each step goes straight to the service with the same callback. A RemoteException at any step
     * skips the steps after it for this label.
     */
    public void Print(IWoyouService iWoyouService, ICallback printCallback) {
        try {
            iWoyouService.setFontSize(24f, printCallback);
            iWoyouService.printOriginalText("\n" + goodsName, printCallback);
            iWoyouService.printOriginalText("\n价格: " + price, printCallback);
            iWoyouService.printOriginalText("\n--------------------------\n", printCallback);
            iWoyouService.printQRCode(code, 4, 1, printCallback);
            iWoyouService.printOriginalText("\n\n\n", printCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * mServiceManagersHelper 为空时二维码走蓝牙，否则走打印管理器，打印完成或失败后结束蓝牙打印。
     */
    public void Print(final BluePrintHelper bluePrintHelper, ServiceManagersHelper mServiceManagersHelper) {
        try {
            // The name is sent as a double-size title and the price at normal size.
            // BluetoothService drops these bytes without notice if the link is not connected.
            bluePrintHelper.PrintMsg(goodsName, true);
            bluePrintHelper.PrintMsg("\n价格: " + price, false);
            if (mServiceManagersHelper == null) {
                bluePrintHelper.PrintMsg("\n--------------------------\n", false);
                // ESC @ resets printer settings before the QR commands, so earlier formatting does
                // not carry into them.
                bluePrintHelper.SendDataByte(PrinterCommand.POS_Set_PrtInit());
                bluePrintHelper.PrintQrCode(code);
                bluePrintHelper.PrintMsg("\n", false);
                // Feeds and cuts, which ends the Bluetooth ticket on this path.
                bluePrintHelper.PrintMsgEnd();
            } else {
                // The manager arrives asynchronously, so this method returns before the QR code
                // prints. The divider, feed lines and QR code then go to the manager's printer,
                // not to the Bluetooth one.
                mServiceManagersHelper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
                    @Override
                    public void onSuccess(INewlandPrinterManager manager, CapabilityProvider provider) {
                        Qrcode qrcode = new Qrcode();
                        qrcode.setQrcode(code).setOffset(100);
                        PrinterScript printerScript = new PrinterScript();
                        printerScript.addDivider()
                                .addFeedLine(1)
                                .addQrcode(qrcode)
                                .addFeedLine(1);
                        // PrintMsgEnd runs in every outcome: print success, print error, or
                        // failure to get the manager. Because of this, the Bluetooth ticket
                        // carrying the name and price is always fed and cut.
                        manager.print(printerScript, new INewlandPrintCallback() {
                            @Override
                            public void onSuccess() {
                                bluePrintHelper.PrintMsgEnd();
                            }

                            @Override
                            public void onError(NewlandError newlandError) {
                                bluePrintHelper.PrintMsgEnd();
                            }
                        });
                    }

                    @Override
                    public void onError(NewlandError newlandError) {
                        bluePrintHelper.PrintMsgEnd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
