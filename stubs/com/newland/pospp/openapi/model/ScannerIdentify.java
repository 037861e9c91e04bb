// Stand-in for the POS device SDK (not served by any registry): names one of the device's scanners.
package com.newland.pospp.openapi.model;

public class ScannerIdentify {
}
