// Stand-in for the device printer service's AIDL interface; only the members the app calls.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {
    String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    void setFontSize(float fontsize, ICallback callback) throws RemoteException;

    void printOriginalText(String text, ICallback callback) throws RemoteException;

    void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, ICallback callback) throws RemoteException;

    void printQRCode(String data, int modulesize, int errorlevel, ICallback callback) throws RemoteException;

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // Only a binder from this process has a local interface; a null binder gives null.
        public static IWoyouService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWoyouService) {
                return (IWoyouService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
