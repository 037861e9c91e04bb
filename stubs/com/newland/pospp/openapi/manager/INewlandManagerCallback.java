// Stand-in for the POS device SDK (not served by any registry): callbacks that receive a manager.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandManagerCallback {

    interface INewlandScannerCallback {
        void onSuccess(INewlandScannerManager manager, CapabilityProvider provider);

        void onError(NewlandError error);
    }

    interface INewlandPrinterCallback {
        void onSuccess(INewlandPrinterManager manager, CapabilityProvider provider);

        void onError(NewlandError error);
    }
}
