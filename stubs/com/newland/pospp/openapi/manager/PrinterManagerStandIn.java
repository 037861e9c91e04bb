// Stand-in for the POS device SDK (not served by any registry): the printer keeps every printed script part in
// "printed" (see PrinterScript for their form) and always reports success.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.PrinterScript;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterManagerStandIn implements INewlandPrinterManager {
    public static final List<String> printed = new CopyOnWriteArrayList<>();

    @Override
    public void print(PrinterScript script, INewlandPrintCallback callback) {
        printed.addAll(script.parts);
        callback.onSuccess();
    }
}
