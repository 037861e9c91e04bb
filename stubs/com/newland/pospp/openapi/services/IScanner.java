// Stand-in for the POS device SDK (not served by any registry): one scanner.
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.ScannerContext;

public interface IScanner {
    void scan(ScannerContext context, INewlandScanListener listener);
}
