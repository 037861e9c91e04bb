// Stand-in for the cashier app's payment result type (not served by any registry):
// the cashier app returns it as a Parcelable extra of its result intent.
package com.jk.cashier.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Response implements Parcelable {
    private final String resCode;
    private final String resMsg;

    public Response(String resCode, String resMsg) {
        this.resCode = resCode;
        this.resMsg = resMsg;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resCode);
        dest.writeString(resMsg);
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in.readString(), in.readString());
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };
}
