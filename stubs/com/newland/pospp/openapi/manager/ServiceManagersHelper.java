// Stand-in for the POS device SDK (not served by any registry): entry point that hands out the device's managers.
package com.newland.pospp.openapi.manager;

import android.content.Context;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

public class ServiceManagersHelper {
    // A run sets these as the device is: the error its scanner service reports, and how many scanners it has.
    public static NewlandError scannerError;
    public static int scanners = 1;

    public ServiceManagersHelper(Context context) {
    }

    public void getScannerManager(INewlandManagerCallback.INewlandScannerCallback callback) {
        if (scannerError != null) {
            callback.onError(scannerError);
        } else {
            callback.onSuccess(new ScannerManagerStandIn(), new CapabilityProvider());
        }
    }

    public void getPrinterManager(INewlandManagerCallback.INewlandPrinterCallback callback) {
        callback.onSuccess(new PrinterManagerStandIn(), new CapabilityProvider());
    }

    public void disconnectServices() {
    }
}
