/*
 * One labeled line of a receipt, filled from JSON, that prints itself through either an
 * IWoyouService with a callback or a BluePrintHelper; both paths build the same text. A static
 * helper also downloads an image over HTTP and decodes it to a Bitmap.
 */
package com.sunmi.Print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;

import com.sunmi.Print.BluePrint.BluePrintHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class CustomEntity {
    public String Key = "";
    public String Value = "";
    public int Sort = 0;
    public boolean IsCustom = false;
    public boolean IsShow = true;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public boolean isCustom() {
        return IsCustom;
    }

    public void setCustom(boolean custom) {
        IsCustom = custom;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }
    /**
     * Font size 24 is set before every visible entry, so a size left by the title does not carry
     * over. A RemoteException is only logged and the line is skipped.
     */
    public void Print(IWoyouService iWoyouService, ICallback printCallback) {
        try {
            if (!IsShow) {
                return;
            }
            iWoyouService.setFontSize(24f, printCallback);
            // Text starts with a newline. Custom entries print Value alone, or Key when Value is
            // empty; other entries print "Key: Value". For example, Key "Date" with Value "" on a
            // non-custom entry gives "\nDate: ".
            iWoyouService.printOriginalText("\n" + (IsCustom ? Value.isEmpty() ? Key : Value : Key + ": " + Value), printCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void Print(BluePrintHelper bluePrintHelper) {
        if (!IsShow) {
            return;
        }
        bluePrintHelper.PrintMsg("\n" + (IsCustom ? Value.isEmpty() ? Key : Value : Key + ": " + Value), false);
    }
    /**
     * Returns null when the URL is malformed or when the connection, read or decode fails; the
     * download blocks the calling thread.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        URL imgurl = null;
        try {
            imgurl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (imgurl == null) {
            return bitmap;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) imgurl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
