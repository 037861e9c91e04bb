// Stand-in for the POS device SDK (not served by any registry): result of one print job.
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandPrintCallback {
    void onSuccess();

    void onError(NewlandError error);
}
