// Stand-in for the POS device SDK (not served by any registry): a QR code part of a print job.
package com.newland.pospp.openapi.model.printer;

public class Qrcode {
    public String qrcode;
    public int offset;

    public Qrcode setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public Qrcode setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
