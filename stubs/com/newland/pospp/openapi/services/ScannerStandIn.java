// Stand-in for the POS device SDK (not served by any registry): the camera scanner. A run sets heldCode as a
// person would hold a code to the camera; scan() reads it once, or fails when none is held.
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;

public class ScannerStandIn implements IScanner {
    public static String heldCode;

    @Override
    public void scan(ScannerContext context, INewlandScanListener listener) {
        String code = heldCode;
        heldCode = null;
        if (code == null) {
            listener.onError(new NewlandError(-1, "no code read"));
        } else {
            listener.onSuccess(code);
        }
    }
}
