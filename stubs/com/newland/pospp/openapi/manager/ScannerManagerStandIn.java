// Stand-in for the POS device SDK (not served by any registry): the device offers ServiceManagersHelper.scanners
// scanners (one, the camera, unless a run sets another count).
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.IScanner;
import com.newland.pospp.openapi.services.ScannerStandIn;

import java.util.Collections;

class ScannerManagerStandIn implements INewlandScannerManager {

    @Override
    public void getSupportScanners(INewlandSupportScannersCallback callback) {
        callback.onSuccess(Collections.nCopies(ServiceManagersHelper.scanners, new ScannerIdentify()));
    }

    @Override
    public IScanner getScanner(ScannerIdentify identify) {
        return new ScannerStandIn();
    }
}
