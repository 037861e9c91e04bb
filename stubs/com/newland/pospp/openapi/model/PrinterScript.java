// Stand-in for the POS device SDK (not served by any registry): a print job, kept as its parts in order:
// "divider", "text:<text>", "feed:<lines>", "qrcode:<content>".
package com.newland.pospp.openapi.model;

import com.newland.pospp.openapi.model.printer.Qrcode;

import java.util.ArrayList;
import java.util.List;

public class PrinterScript {
    public final List<String> parts = new ArrayList<>();

    public PrinterScript addDivider() {
        parts.add("divider");
        return this;
    }

    public PrinterScript addText(String text) {
        parts.add("text:" + text);
        return this;
    }

    public PrinterScript addFeedLine(int lines) {
        parts.add("feed:" + lines);
        return this;
    }

    public PrinterScript addQrcode(Qrcode qrcode) {
        parts.add("qrcode:" + qrcode.qrcode);
        return this;
    }
}
