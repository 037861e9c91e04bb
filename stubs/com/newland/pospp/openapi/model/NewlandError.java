// Stand-in for the POS device SDK (not served by any registry): an error a device service reports.
package com.newland.pospp.openapi.model;

public class NewlandError extends Exception {
    private final int code;

    public NewlandError(int code, String reason) {
        super(reason);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return getMessage();
    }
}
