// Stand-in for the POS device SDK (not served by any registry): the built-in printer's manager.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.PrinterScript;

public interface INewlandPrinterManager {
    void print(PrinterScript script, INewlandPrintCallback callback);
}
