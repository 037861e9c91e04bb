// Stand-in for the POS device SDK (not served by any registry): the scanner manager.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.IScanner;

public interface INewlandScannerManager {
    void getSupportScanners(INewlandSupportScannersCallback callback);

    IScanner getScanner(ScannerIdentify identify);
}
