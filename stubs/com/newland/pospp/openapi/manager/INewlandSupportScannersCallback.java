// Stand-in for the POS device SDK (not served by any registry): answer listing the scanners the device has.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerIdentify;

import java.util.List;

public interface INewlandSupportScannersCallback {
    void onSuccess(List<ScannerIdentify> identifies);

    void onError(NewlandError error);
}
