/*
 * Robolectric tests for receipt and price-label printing against a RecordingPrinter that is bound
 * as the printer service. Jobs come in through the page's JiaoHu interface or straight through
 * PrintEntity, and they run on ThreadPoolManager's single worker. printed() waits for that worker
 * and then flattens the recorded calls into one string. In that string each call is a token
 * separated by "|", and each line feed shows as "/". Launching unbound leaves no service, so print
 * calls record nothing.
 */
package com.sunmi.Print;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sunmi.entry.AppRun;
import com.sunmi.entry.ThreadPoolManager;
import com.sunmi.entry.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import woyou.aidlservice.jiuiv5.RecordingPrinter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {
    /**
     * How every receipt job ends once flattened: four separate line-feed calls, then a raw command
     * with bytes 27, 33, 0.
     */
    static final String END = "|/|/|/|/|raw [27, 33, 0]";
    /**
     * Keeps each call made to it in its printed list; printed() reads that list and print() clears
     * it.
     */
    final RecordingPrinter printer = new RecordingPrinter();

    WebviewActivity launch(boolean bound) {
        if (bound) {
            // When bound, a bind to this service intent by package returns the recording printer;
            // when unbound, noPrinterPrintsNothing expects woyouService to stay null.
            Intent i = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    i, new ComponentName("woyou.aidlservice.jiuiv5", "Printer"), printer);
        }
        WebviewActivity a = AppRun.launch().get();
        // Idling the main looper delivers the bind callback before the test starts printing.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // The pool has one worker, so a marker task ends after the print jobs queued before it.
    String printed() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadPoolManager.getInstance().executeTask(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // For example, a call given "\n单号: A1" becomes the token "/单号: A1".
        return String.join("|", printer.printed).replace('\n', '/');
    }

    String print(String json) throws InterruptedException {
        // Prints one entity directly, without an activity, then waits for the worker like the
        // other tests do.
        PrintEntity.Convert(json).Print(printer, null);
        String s = printed();
        // Clearing after each read keeps every print() result separate when one test calls it
        // several times.
        printer.printed.clear();
        return s;
    }

    @Test
    public void saleReceipts() throws Exception {
        // Both receipts in the array print back to back, and each ends with END. In the header,
        // the IsShow:false entry is dropped and the IsCustom entry prints only its value. The 处方信息
        // key is replaced by the pest lines and then one block per prescription. A body row prints
        // its first cell on its own line and leaves that column blank in the table row. Here a
        // qrUrl without http still gets a QR code.
        AppRun.jiaoHu(launch(true)).printSale("[{styleEntity:{Title:'销售单'},"
                + "HeaderList:[{Key:'单号',Value:'A1'},{Key:'x',Value:'自定义',IsCustom:true},{Key:'h',Value:'v',IsShow:false},{Key:'处方信息'}],"
                + "pestInfo:{plantName:'水稻',growthPhaseName:'分蘖期',pestName:'稻飞虱',dosage:'10ml'},"
                + "recipelList:[{goodsName:'药A',usageMethod:'喷雾',consideration:'戴手套'}],"
                + "BodyList:{BodyList:[['名称','数量','金额'],['苹果','2','10']]},"
                + "FooterList:[{Key:'合计',Value:'10'}],qrUrl:'http://localhost/r/1'},"
                + "{styleEntity:{Title:'退货单'},HeaderList:[{Key:'单号',Value:'B2'}],qrUrl:'R2'}]");
        assertEquals("cols [销售单] [34] [1]|/单号: A1|/自定义"
                + "|/|针对作物: 水稻/|生长阶段: 分蘖期/|病虫草害名称: 稻飞虱/|用药量: 10ml|/|药A/|使用方法: 喷雾/|注意事项: 戴手套"
                + "|/|cols [名称, 数量, 金额] [10, 10, 10] [2, 2, 2]|苹果/|cols [, 2, 10] [10, 10, 10] [2, 2, 2]"
                + "|/合计: 10|/--------------------------|/扫描下面二维码查看追溯信息|qr http://localhost/r/1|/" + END
                + "|cols [退货单] [34] [1]|/单号: B2|/|/--------------------------|/扫描下面二维码查看追溯信息|qr R2|/" + END,
                printed());
    }

    @Test
    public void priceLabels() throws Exception {
        // Each label prints its name, its price line, a rule, a QR code of its code and three line
        // feeds; the labels run back to back with no END between them.
        AppRun.jiaoHu(launch(true)).printGoodsLabels(
                "[{goodsName:'苹果',price:'5.5',code:'690001'},{goodsName:'梨',price:'3',code:'690002'}]");
        assertEquals("/苹果|/价格: 5.5|/--------------------------/|qr 690001|///"
                + "|/梨|/价格: 3|/--------------------------/|qr 690002|///", printed());
    }

    @Test
    public void noPrinterPrintsNothing() throws Exception {
        WebviewActivity a = launch(false);
        assertNull(a.woyouService);
        a.printSale(PrintEntity.ConvertList("[{styleEntity:{Title:'T'},qrUrl:'Q'}]"));
        assertEquals("", printed());
        // ConvertList gives null for an empty string, and printSale accepts that null without
        // recording anything.
        assertNull(PrintEntity.ConvertList(""));
        a.printSale(PrintEntity.ConvertList(""));
        a.printGoodsLabels(null);
        assertEquals("", printed());
    }

    @Test
    public void customEntityLines() throws Exception {
        // In this output, a custom header with an empty Value prints its key, a custom footer
        // prints only its value, a missing Value prints "K: " and IsShow:false drops the entry.
        assertEquals("/K|/|/V|/K: |/K: V" + END, print("{HeaderList:[{Key:'K',Value:'',IsCustom:true}],"
                + "FooterList:[{Key:'K',Value:'V',IsCustom:true},{Key:'K'},{Key:'K',Value:'V',IsShow:false},{Key:'K',Value:'V'}]}"));
    }

    @Test
    public void tableColumnsAndRows() throws Exception {
        // Four header cells share one cols call with width 7 each. The short row ['x','1'] prints
        // "x" alone and is padded to four columns with blanks.
        assertEquals("/|cols [a, b, c, d] [7, 7, 7, 7] [2, 2, 2, 2]|x/|cols [, 1, , ] [7, 7, 7, 7] [2, 2, 2, 2]" + END,
                print("{BodyList:{BodyList:[['a','b','c','d'],['x','1']]}}"));
        // An empty row and a BodyList with no rows both leave only a line feed before END.
        assertEquals("/" + END, print("{BodyList:{BodyList:[[]]}}"));
        assertEquals("/" + END, print("{BodyList:{}}"));
    }

    @Test
    public void pestBlockConditions() throws Exception {
        // No plantName: only the prescriptions; the entry's own IsShow is not used; works in the footer too.
        assertEquals("/|/|药/|使用方法: m/|注意事项: c" + END, print("{FooterList:[{Key:'处方信息',IsShow:false}],"
                + "pestInfo:{pestName:'p'},recipelList:[{goodsName:'药',usageMethod:'m',consideration:'c'}]}"));
        // With pestInfo null and an empty recipelList, the 处方信息 entry prints nothing at all.
        assertEquals("/" + END, print("{HeaderList:[{Key:'处方信息'}],pestInfo:null,recipelList:[]}"));
    }
}
