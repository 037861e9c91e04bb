// Stand-in for the POS device SDK (not served by any registry): result of one scan.
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandScanListener {
    void onSuccess(String content);

    void onError(NewlandError error);

    abstract class Stub implements INewlandScanListener {
    }
}
