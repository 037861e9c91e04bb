// Stand-in for the POS device SDK (not served by any registry): entry point that hands out the device's managers.
package com.newland.pospp.openapi.manager;

import android.content.Context;

import com.newland.pospp.openapi.model.CapabilityProvider;

public class ServiceManagersHelper {

    public ServiceManagersHelper(Context context) {
    }

    public void getScannerManager(INewlandManagerCallback.INewlandScannerCallback callback) {
        callback.onSuccess(new ScannerManagerStandIn(), new CapabilityProvider());
    }

    public void getPrinterManager(INewlandManagerCallback.INewlandPrinterCallback callback) {
        callback.onSuccess(new PrinterManagerStandIn(), new CapabilityProvider());
    }

    public void disconnectServices() {
    }
}
