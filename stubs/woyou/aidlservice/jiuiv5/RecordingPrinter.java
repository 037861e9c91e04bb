// Stand-in for the device's built-in printer: a local binder that keeps, in order, what it is asked to print.
package woyou.aidlservice.jiuiv5;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordingPrinter extends IWoyouService.Stub {
    /** Text as sent; "cols [texts] [widths] [aligns]"; "qr " + contents; "raw [bytes]". */
    public final List<String> printed = new CopyOnWriteArrayList<String>();

    @Override
    public void setFontSize(float fontsize, ICallback callback) {
    }

    @Override
    public void printOriginalText(String text, ICallback callback) {
        printed.add(text);
    }

    @Override
    public void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, ICallback callback) {
        printed.add("cols " + Arrays.toString(colsTextArr) + " " + Arrays.toString(colsWidthArr) + " " + Arrays.toString(colsAlign));
    }

    @Override
    public void printQRCode(String data, int modulesize, int errorlevel, ICallback callback) {
        printed.add("qr " + data);
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) {
        printed.add("raw " + Arrays.toString(data));
    }
}
