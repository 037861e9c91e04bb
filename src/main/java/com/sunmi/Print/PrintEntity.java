/*
 * Receipt model deserialized from JSON with Gson and printed in a fixed order: optional title,
 * header entries, a blank line, the body table, footer entries, a QR section when qrUrl is set,
 * then paper feed. A header or footer entry whose Key equals StrPest is not printed itself; it is
 * replaced by the pest block and the recipel list. One renderer drives an IWoyouService whose
 * calls all take the shared callback. The other writes to a BluePrintHelper and may hand the QR
 * section to a printer manager from ServiceManagersHelper. On that path each branch ends with
 * PrintMsgEnd, in the manager branch from asynchronous callbacks that may run after Print returns.
 */
package com.sunmi.Print;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandPrintCallback;
import com.newland.pospp.openapi.manager.INewlandPrinterManager;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.sunmi.Print.BluePrint.BluePrintHelper;
import com.sunmi.Print.BluePrint.Command;
import com.sunmi.Print.BluePrint.PrinterCommand;

import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintEntity {
    public SytleEntity styleEntity;
    public List<CustomEntity> HeaderList;
    public TableBodyEntity BodyList;
    /**
     * Initialized here because Gson keeps constructor defaults for properties absent from the
     * JSON; an explicit null in the JSON still replaces them, hence the null checks in PrintPest.
     */
    public List<InfoRecipelPrint> recipelList = new ArrayList<InfoRecipelPrint>();
    public InfoPestPrint pestInfo = new InfoPestPrint();
    public List<CustomEntity> FooterList;
    /**
     * An empty or null qrUrl skips the QR section in both renderers; the Bluetooth renderer also
     * requires it to start with "http".
     */
    public String qrUrl = "";
    /**
     * Marker key: a header or footer entry with exactly this Key triggers PrintPest instead of
     * printing itself. As a non-transient field, it would also be overwritten by Gson if the JSON
     * carried a property of the same name.
     */
    String StrPest = "处方信息";

    public PrintEntity() {

    }

    /**
     * Gson maps JSON properties onto these fields by their exact names, such as styleEntity,
     * HeaderList and qrUrl.
     */
    public static PrintEntity Convert(String str) {
        return new Gson().fromJson(str, PrintEntity.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so each array item becomes
     * a PrintEntity rather than a map.
     */
    public static List<PrintEntity> ConvertList(String value) {
        return new Gson().fromJson(value, new TypeToken<List<PrintEntity>>() {
        }.getType());
    }

    private void PrintPest(IWoyouService iWoyouService, ICallback printCallback) {
        try {
            // The pest block prints only when plantName is non-empty. Each recipel entry then
            // follows regardless, each starting with a blank line and printing goods name, usage
            // method and considerations, so two entries give two such groups.
            if (pestInfo != null && !pestInfo.plantName.isEmpty()) {
                iWoyouService.printOriginalText("\n", printCallback);
                iWoyouService.printOriginalText("针对作物: " + pestInfo.plantName + "\n", printCallback);
                iWoyouService.printOriginalText("生长阶段: " + pestInfo.growthPhaseName + "\n", printCallback);
                iWoyouService.printOriginalText("病虫草害名称: " + pestInfo.pestName + "\n", printCallback);
                iWoyouService.printOriginalText("用药量: " + pestInfo.dosage, printCallback);
            }
            if (recipelList != null && recipelList.size() > 0) {
                for (int i = 0; i < recipelList.size(); i++) {
                    iWoyouService.printOriginalText("\n", printCallback);
                    iWoyouService.printOriginalText(recipelList.get(i).goodsName + "\n", printCallback);
                    iWoyouService.printOriginalText("使用方法: " + recipelList.get(i).usageMethod + "\n", printCallback);
                    iWoyouService.printOriginalText("注意事项: " + recipelList.get(i).consideration, printCallback);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same content as the service version, sent as plain messages through BluePrintHelper with the
     * flag false.
     */
    private void PrintPest(BluePrintHelper bluePrintHelper) {
        if (pestInfo != null && !pestInfo.plantName.isEmpty()) {
            bluePrintHelper.PrintMsg("\n", false);
            bluePrintHelper.PrintMsg("针对作物: " + pestInfo.plantName + "\n", false);
            bluePrintHelper.PrintMsg("生长阶段: " + pestInfo.growthPhaseName + "\n", false);
            bluePrintHelper.PrintMsg("病虫草害名称: " + pestInfo.pestName + "\n", false);
            bluePrintHelper.PrintMsg("用药量: " + pestInfo.dosage, false);
        }
        if (recipelList != null && recipelList.size() > 0) {
            for (int i = 0; i < recipelList.size(); i++) {
                bluePrintHelper.PrintMsg("\n", false);
                bluePrintHelper.PrintMsg(recipelList.get(i).goodsName + "\n", false);
                bluePrintHelper.PrintMsg("使用方法: " + recipelList.get(i).usageMethod + "\n", false);
                bluePrintHelper.PrintMsg("注意事项: " + recipelList.get(i).consideration, false);
            }
        }
    }

    public void Print(IWoyouService iWoyouService, ICallback printCallback) {
        try {
            if (styleEntity != null) {
                styleEntity.Print(iWoyouService, printCallback);
            }
            if (HeaderList != null) {
                for (int i = 0; i < HeaderList.size(); i++) {
                    String key = HeaderList.get(i).Key;
                    // If the marker key appears in both lists, or twice in one, the pest block is
                    // printed each time.
                    if (StrPest.equals(key)) {
                        PrintPest(iWoyouService, printCallback);
                    } else {
                        HeaderList.get(i).Print(iWoyouService, printCallback);

                    }
                }
            }
            // Blank line separating the header entries from the body table.
            iWoyouService.printOriginalText("\n", printCallback);
            if (BodyList != null) {
                BodyList.Print(iWoyouService, printCallback);
            }
            if (FooterList != null) {
                for (int i = 0; i < FooterList.size(); i++) {
                    String key = FooterList.get(i).Key;
                    if (StrPest.equals(key)) {
                        PrintPest(iWoyouService, printCallback);
                    } else {
                        FooterList.get(i).Print(iWoyouService, printCallback);
                    }
                }
            }
            // Prints a divider, a caption and the QR code for any non-empty qrUrl, with no check
            // on its scheme.
            if (qrUrl != null && !qrUrl.isEmpty()) {
                iWoyouService.printOriginalText("\n--------------------------", printCallback);
                iWoyouService.printOriginalText("\n扫描下面二维码查看追溯信息", printCallback);
                iWoyouService.printQRCode(qrUrl, 4, 1, printCallback);
                iWoyouService.printOriginalText("\n", printCallback);
            }
            // Four newlines feed blank paper after the receipt; the raw bytes are then sent as the
            // last step.
            iWoyouService.printOriginalText("\n", printCallback);
            iWoyouService.printOriginalText("\n", printCallback);
            iWoyouService.printOriginalText("\n", printCallback);
            iWoyouService.printOriginalText("\n", printCallback);
            byte[] bytes = new byte[]{0x1b, 0x21, 0};
            iWoyouService.sendRAWData(bytes, printCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void Print(BluePrintHelper bluePrintHelper, ServiceManagersHelper mServiceManagersHelper) {
        try {
            if (styleEntity != null) {
                styleEntity.Print(bluePrintHelper);
            }
            if (HeaderList != null) {
                for (int i = 0; i < HeaderList.size(); i++) {
                    String key = HeaderList.get(i).Key;
                    if (StrPest.equals(key)) {
                        PrintPest(bluePrintHelper);
                    } else {
                        HeaderList.get(i).Print(bluePrintHelper);

                    }
                }
            }
            bluePrintHelper.PrintMsg("\n", false);
            if (BodyList != null) {
                BodyList.Print(bluePrintHelper);
            }
            if (FooterList != null) {
                for (int i = 0; i < FooterList.size(); i++) {
                    String key = FooterList.get(i).Key;
                    if (StrPest.equals(key)) {
                        PrintPest(bluePrintHelper);
                    } else {
                        FooterList.get(i).Print(bluePrintHelper);
                    }
                }
            }
            // Records whether the QR branch took over ending the job. When it stays false, the
            // plain ending below runs instead, so PrintMsgEnd is reached once either way.
            boolean isPrintQr = false;
            // Only URLs starting with "http" qualify; any other non-empty qrUrl, for example
            // "abc", prints no QR and falls through to the plain three-line ending.
            if (qrUrl != null && !qrUrl.isEmpty()&&qrUrl.startsWith("http")) {
                isPrintQr = true;
                // Without a manager helper, the QR is printed directly over Bluetooth after three
                // raw commands, followed by a newline and PrintMsgEnd.
                if (mServiceManagersHelper == null) {
                    // The caption is left out for URLs containing this host string; the manager
                    // branch applies the same rule.
                    if(!qrUrl.contains("qr.receipts.example")) {
                        bluePrintHelper.PrintMsg("\n--------------------------\n扫描下面二维码查看追溯信息", false);
                    }
                    bluePrintHelper.SendDataByte(PrinterCommand.POS_Set_PrtAndFeedPaper(10));
                    bluePrintHelper.SendDataByte(Command.GS_V_m_n);
                    bluePrintHelper.SendDataByte(PrinterCommand.POS_Set_PrtInit());
                    bluePrintHelper.PrintQrCode(qrUrl);
                    bluePrintHelper.PrintMsg("\n", false);
                    bluePrintHelper.PrintMsgEnd();
                } else {
                    // The manager is fetched asynchronously, so the QR section and the end of the
                    // job can happen after this method has returned; the callbacks capture
                    // bluePrintHelper and qrUrl.
                    mServiceManagersHelper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
                        @Override
                        public void onSuccess(INewlandPrinterManager manager, CapabilityProvider provider) {
                            Qrcode qrcode = new Qrcode();
                            qrcode.setQrcode(qrUrl).setOffset(100);
                            PrinterScript printerScript = new PrinterScript();
                            // An empty caption still goes into the script, between the divider and
                            // the first feed line.
                            String msg = qrUrl.contains("qr.receipts.example")?"":"扫描下面二维码查看追溯信息";
                            printerScript.addDivider()
                                    .addText(msg)
                                    .addFeedLine(1)
                                    .addQrcode(qrcode)
                                    .addFeedLine(1);

                            // PrintMsgEnd runs once the manager has printed, or when getting the
                            // manager or printing fails.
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
            }
            // Reached when there is no printable QR URL: three newlines of feed, then the job is
            // ended.
            if (!isPrintQr) {
                bluePrintHelper.PrintMsg("\n", false);
                bluePrintHelper.PrintMsg("\n", false);
                bluePrintHelper.PrintMsg("\n", false);
                bluePrintHelper.PrintMsgEnd();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
