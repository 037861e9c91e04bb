// Stand-in for the POS device SDK (not served by any registry): options for one scan.
package com.newland.pospp.openapi.model;

public class ScannerContext {
    public boolean hasView, cameraLight, multiple, focusLight;

    public void setHasView(boolean hasView) {
        this.hasView = hasView;
    }

    public void setCameraLight(boolean cameraLight) {
        this.cameraLight = cameraLight;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setFocusLight(boolean focusLight) {
        this.focusLight = focusLight;
    }
}
