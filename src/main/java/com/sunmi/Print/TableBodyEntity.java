/*
 * Body table of a receipt, one list of strings per row, with row 0 as the header. Both renderers
 * skip an absent or empty table. Later rows are laid out with their first cell on its own line and
 * the remaining cells after it.
 */
package com.sunmi.Print;

import android.os.RemoteException;

import com.sunmi.Print.BluePrint.BluePrintHelper;

import java.util.Arrays;
import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class TableBodyEntity {
    public List<List<String>> BodyList;

    public void Print(IWoyouService iWoyouService, ICallback printCallback) {
        try {
            if (BodyList == null || BodyList.size() <= 0 || BodyList.get(0) == null || BodyList.get(0).size() <= 0) {
                return;
            }
            String[] texts = new String[BodyList.get(0).size()];
            int c = BodyList.get(0).size();
            // Thirty units are split evenly by the header's column count; for example, 4 columns
            // give width 7 each, 28 in total, as integer division drops the remainder.
            int width = 30 / c;
            int[] w = new int[c];
            int[] a = new int[c];
            for (int i = 0; i < c; i++) {
                w[i] = width;
                a[i] = 2;
            }

            // No row may have more cells than the first, or texts overflows. A shorter row leaves
            // its later columns blank.
            for (int i = 0; i < BodyList.size(); i++) {
                Arrays.fill(texts, "");
                for (int k = 0; k < BodyList.get(i).size(); k++) {
                    // For a row after the header such as ["Apple","2","5.00"], "Apple" prints on
                    // its own line and the column row gets "", "2", "5.00", leaving the first
                    // column blank.
                    if (i != 0 && k == 0) {
                        iWoyouService.printOriginalText(BodyList.get(i).get(k) + "\n", printCallback);
                        texts[k] = "";
                    } else {
                        texts[k] = BodyList.get(i).get(k);
                    }
                }
                iWoyouService.printColumnsText(texts, w, a, printCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void Print(BluePrintHelper bluePrintHelper) {
        if (BodyList == null || BodyList.size() <= 0 || BodyList.get(0) == null || BodyList.get(0).size() <= 0) {
            return;
        }
        for (int i = 0; i < BodyList.size(); i++) {
            String msg="";
            for (int k = 0; k < BodyList.get(i).size(); k++) {
                // Header cells are each followed by "| ", for example "Name| Qty| ". Later rows
                // print their first cell, a newline, then each other cell preceded by three
                // spaces.
                if (i==0) {
                    msg+=BodyList.get(i).get(k)+"| ";
                }else{
                    if (i != 0 && k == 0) {
                        msg+=BodyList.get(i).get(k) + "\n";
                    } else {
                        msg+="   "+BodyList.get(i).get(k);
                    }
                }
            }
            bluePrintHelper.PrintMsg(msg+"\n",false);
        }
    }
}
