/*
 * Hosts the app's HTML pages in three X5 WebViews and links them to native device features.
 * webView1 is the main page, and webView2 and webView3 are overlays switched by `handler`;
 * `WebActiveIndex` records which one is visible. Pages call native code through a JSHelper exposed
 * as "JiaoHu", and native results go back as `javascript:` calls such as getcode, getBT, getOpenId
 * and addPatchResult. These results include scanned codes, picked files, Bluetooth devices,
 * payment outcomes and update results. Printing uses either a bound print service (`woyouService`)
 * or the Bluetooth helper. `onCreate` builds the WebViews in `initView` before any deep-link
 * loads, and the receiver registered in `onResume` is unregistered in `onPause`.
 */
package com.sunmi.entry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.Torrazo.wasterecycle.R;
import com.jk.cashier.aidl.Response;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandScannerManager;
import com.newland.pospp.openapi.manager.INewlandSupportScannersCallback;
import com.newland.pospp.openapi.manager.INewlandTransactionManager;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.INewlandScanListener;
import com.newland.pospp.openapi.services.IScanner;
import com.sunmi.BroadCast.NetWorkStateReceiver;
import com.sunmi.Common.DialogHelper;
import com.sunmi.Common.DisplayPresentation;
import com.sunmi.Common.JSHelper;
import com.sunmi.Common.NetworkHelper;
import com.sunmi.Common.QrCodeHelper;
import com.sunmi.Common.WebViewHelper;
import com.sunmi.Config.YoonopConfig;
import com.sunmi.Interface.IMessage;
import com.sunmi.Model.InfoConfig;
import com.sunmi.Model.InfoGoodsLabelPrint;
import com.sunmi.Model.UpdateLog;
import com.sunmi.Print.BluePrint.BluePrintHelper;
import com.sunmi.Print.BluePrint.BluetoothService;
import com.sunmi.Print.PrintEntity;
import com.sunmi.SqliteHelper.DatabaseHelper;
import com.sunmi.StateBar.StatusBarUtil;
import com.sunmi.newland.CashDrawer;
import com.sunmi.newland.CashierPayContract;
import com.sunmi.newland.SecondScreen;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Implements IMessage so that NetWorkStateReceiver can report connectivity back through getMsg
 * once onResume has handed this activity to it with setMessage.
 */
public class WebviewActivity extends AppCompatActivity  implements IMessage {
    /**
     * Set to the newest instance in onCreate; it is then used as the Context for the restart
     * dialog, the permission helper calls and UpdateHelper.CheckUpdateDefault.
     */
    public static WebviewActivity webviewActivity;
    /**
     * rootLinearLayout's top margin is switched between 0 and the status bar height; RltImage
     * stays visible until a page in webView1 finishes loading, and then RltMain replaces it.
     */
    RelativeLayout rootLinearLayout,RltImage, RltMain;
    RelativeLayout rltvNoNet;
    /**
     * webView1 carries the main page and its back history; webView2 and webView3 are overlays that
     * handler shows one at a time over it.
     */
    public WebView webView1, webView2, webView3;
    /**
     * Created once, on the first onResume, then registered on every resume and unregistered on
     * every pause, so the register and unregister calls stay paired.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    public CashDrawer cashDrawer;
    private Uri mCapturedVideoUri;
    /**
     * Snapshot of webView1's URL taken at the end of each onResume; it does not follow webView2 or
     * webView3.
     */
    public String curPage;
    /**
     * First assigned in onCreate; openBlueTooth replaces it with a fresh helper on its first call
     * before it reads the saved printer config.
     */
    public DatabaseHelper dbTorrazo;
    public DisplayPresentation mDisplayPresentation;
    //厨显屏
    public static SecondScreen secondScreen;

    /**
     * 屏幕切换 set up the configuration
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reads the orientation from the live resources, not from newConfig. Landscape drops the
        // top margin and goes fullscreen. Portrait pushes the layout down by the status bar
        // height, because onCreate made the status bar translucent and the content would otherwise
        // sit under it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) rootLinearLayout.getLayoutParams();
            layoutparams.topMargin = 0;
            rootLinearLayout.setLayoutParams(layoutparams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);    //拉伸
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) rootLinearLayout.getLayoutParams();
            layoutparams.topMargin = StatusBarUtil.getStatusBarHeight(this);
            rootLinearLayout.setLayoutParams(layoutparams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The returned Resources is discarded; the call is made only so that the getResources
        // override below resets a non-default font scale back to defaults.
        if(newConfig.fontScale != 1){
            getResources();
        }
        // Stores the new orientation in the field declared above; chgOrientation, by contrast,
        // only requests an orientation and does not write this field.
        orientation=newConfig.orientation;

        super.onConfigurationChanged(newConfig);
    }



    /**
     * Each time resources are requested and fontScale is not 1, the whole configuration is
     * replaced with defaults through updateConfiguration. Page text therefore ignores the system
     * font size setting. setToDefaults resets every field, not only fontScale, so any other
     * override held in that Configuration is dropped as well.
     */
    @Override
    public Resources getResources() {// 禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1){
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Tracks the shift key of a hardware keyboard or keyboard-style scanner: it is set on
     * ACTION_DOWN of either shift key and cleared on any other action for those keys.
     */
    private boolean mCaps = false;  //大写锁定
    /**
     * Buffer that dispatchKeyEvent fills one character per key press. It is sent to the page when
     * Enter arrives and reset to "" when the page's getcode call returns.
     */
    private String newlandScanResult = ""; //卡诺斯扫码结果
    //横竖屏显示
    private int orientation =Configuration.ORIENTATION_PORTRAIT;

    /**
     * Value 1 requests landscape and 2 requests portrait; any other value leaves the requested
     * orientation unchanged. onResume can override this later, because it forces portrait unless
     * the current page is eleSign.html.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void chgOrientation(int screenSize) {
        if (screenSize == 1) {
            //设置横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screenSize == 2) {
            //设置竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    // 打开蓝牙
    private boolean isOpenBluetooth = false;

    /**
     * The first call builds the DatabaseHelper and a BluePrintHelper seeded with the saved device
     * name, or "" when no config row exists; later calls reuse that helper. The return value is 0
     * when the adapter is off and enabling was requested, and 1 when the adapter is on, with a
     * printer connection started if no service exists yet.
     */
    public int openBlueTooth() {
        if (!isOpenBluetooth) {
            isOpenBluetooth = true;
            dbTorrazo = new DatabaseHelper(this);
            InfoConfig config = dbTorrazo.getConfig();
            String deviceName = "";
            if (config != null)
                deviceName = config.ConfigValue;
            printHelper = new BluePrintHelper(this, deviceName);
        }

        // printHelper is only guaranteed to be set here because the block above runs on the first
        // call; code that calls printHelper elsewhere must check it for null.
        if (!printHelper.BluetoothAdapterIsEnable()) {
            //蓝牙适配器没有开启，开启蓝牙服务
            printHelper.EnableBluetoothAdapter();
            return 0;
        } else {
            //如果蓝牙连接没有启动，则启动新的连接
            if (printHelper.GetBluetoothService() == null) {
                //蓝牙适配器没能初始化成功
                printHelper.ConnectPrinter();
            }
            return 1;
        }
    }

    // Debugging
    private static final String TAG = "BluePrinter";
    // 蓝牙部分常量
    // Message types sent from the BluetoothService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * Message codes that mHandler switches on; they must match the values the Bluetooth service
     * sends, because handleMessage compares msg.what against them directly.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;
    // Key names received from the BluetoothService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ADDRESS = "device_address";
    public static final String TOAST = "toast";
    // Intent请求码
    public static final int REQUEST_CONNECT_DEVICE = 10001;
    /**
     * REQUEST_CONNECT_DEVICE and REQUEST_ENABLE_BT are matched in the switch at the end of
     * onActivityResult, so they must not collide with the file chooser or scanner request codes
     * handled in the earlier blocks.
     */
    public static final int REQUEST_ENABLE_BT = 10002;
    private static final int REQUEST_CAPTURE_VIDEO = 200;
    private static final int REQUEST_SELECT_FILE = 100;
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 99999999;

    // 获取本地的BT适配器
    public BluePrintHelper printHelper = null;

    /**
     * Holds the msg.what of the last message mHandler received, which is a message type such as
     * MESSAGE_STATE_CHANGE or MESSAGE_CONNECTION_LOST, not a BluetoothService state constant.
     */
    public static int currentBluetoothState;

    /**
     * 一下为跟页面交互的部分，请根据需要修改
     */
    public final Handler mHandler = new Handler() {
        // Runs on the main thread, because the no-argument Handler binds to the looper of the
        // thread that constructs the activity; this is why the Toast calls below need no
        // runOnUiThread.
        @Override
        public void handleMessage(Message msg) {
            // The assignment happens before the switch, so it also records message types the
            // switch ignores, such as MESSAGE_READ and MESSAGE_WRITE.
            currentBluetoothState = msg.what;
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    // Only the connected state produces a toast; other state values reported
                    // through arg1 are just logged.
                    if (msg.arg1 == BluetoothService.STATE_CONNECTED) { // 已连接
                        Toast.makeText(getApplicationContext(), "连接蓝牙设备成功！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Both DEVICE_ADDRESS and DEVICE_NAME must be in the message data, since toString
                // is called on each; the address is stored in printHelper for later reuse.
                case MESSAGE_DEVICE_NAME:
                    // save the connected device's address
                    printHelper.SetConnectedDeviceAddress(msg.getData().get(DEVICE_ADDRESS).toString());
                    Log.i("BTTorrazo", "连接到： " + msg.getData().get(DEVICE_NAME).toString());
                    break;
                case MESSAGE_WRITE:

                    break;
                case MESSAGE_READ:

                    break;
                case MESSAGE_CONNECTION_LOST:
                    Toast.makeText(getApplicationContext(), "蓝牙已断开连接",
                            Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_UNABLE_CONNECT:
                    Toast.makeText(getApplicationContext(), "无法连接蓝牙设备",
                            Toast.LENGTH_SHORT).show();
                    break;

                case MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(), msg.getData()
                                    .getString(TOAST),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    // 定义Web事件返回值处理
    private ValueCallback<Uri[]> mValueCallback;

    /**
     * Passed to every print call made on woyouService. Its result and string callbacks ignore
     * their values, and the exception callback posts an empty runnable, so print errors do not
     * reach the page.
     */
    public ICallback callback = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(this.toString(), "onSaveInstanceState() outState = " + outState);
    }

    /**
     * 获取网络状态，根据网络状态切换进入页面
     */
    @Override
    public void getMsg(String netMobile) {
        // "0" shows the no-network overlay and "1" hides it; any other string leaves it as it is.
        // rltvNoNet is looked up in onResume, which is also where the receiver that calls this
        // method is registered.
        if (netMobile.equals("0")) { // 没有网络
            rltvNoNet.setVisibility(View.VISIBLE);
        } else if (netMobile.equals("1")) {
            rltvNoNet.setVisibility(View.GONE);
        }
    }


    /**
     * Registered in onCreate with CashierPayContract; each launch delivers its Response to
     * onPayResult.
     */
    public ActivityResultLauncher<Bundle> newLandPayLauncher;
    /**
     * payManager is never assigned in the code shown here, while mHelper is created lazily by
     * newlandScan. mHelper is then passed to the Bluetooth print calls and disconnected in
     * onDestroy.
     */
    public INewlandTransactionManager payManager;
    public ServiceManagersHelper mHelper;

    //指定字符混合随机生成
    private static String generateRandomString(int length, String chars) {
        // Each position is drawn independently with Random.nextInt over the pool. With the
        // 62-character pool used below, a length of 6 gives strings such as "aB3xQ9". An empty
        // pool makes nextInt(0) throw when length is above 0.
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // 转义后可安全放入JS单引号字符串
    private static String escapeJs(String value) {
        // A null value passes through as null, and string concatenation then writes the text null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again. For example, it's\n becomes it\'s\\n as a JavaScript literal,
        // which is the escaped form of the original text and not a real line break.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    /**
     * The order matters here: the result launcher is registered, QbSdk is configured, the layout
     * is inflated, the WebViews are built, the print service is bound, and only then are the
     * launch intent's data and extras read.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("reload", "onCreate");
        webviewActivity = this;
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it sits at the top of onCreate and not inside a click handler.
        newLandPayLauncher = registerForActivityResult(new CashierPayContract(), this::onPayResult);



        // QbSdk settings are applied before initX5Environment so that they govern the core
        // download and install that the init may trigger; the listener only logs progress.
        QbSdk.setDownloadWithoutWifi(true); // 非wifi条件下允许下载
        QbSdk.setCoreMinVersion(45912); // 设置内核最小版本
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i("x5load", "onDownloadFinished: " + i);
            }
            @Override
            public void onInstallFinish(int i) {
                Log.i("x5load", "onInstallFinished: " + i);
            }
            @Override
            public void onDownloadProgress(int i) {
                Log.i("x5load", "Core Downloading: " + i);
            }
        });

        // When view init finishes, the callback builds a non-cancelable dialog. Its confirm button
        // relaunches the app through the package's launch intent with FLAG_ACTIVITY_CLEAR_TOP, and
        // its other button only dismisses the dialog.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.i("x5load", "onViewInitFinished: " + b);
                new AlertDialog.Builder(webviewActivity)
                        .setIcon(R.drawable.ic_launcher)
                        .setTitle("重启应用")
                        .setCancelable(false)
                        .setMessage("x5内核加载成功，请重启以保证系统正常运行")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                ;
            }
        });

        // The status bar setup runs before setContentView. The top margin is applied later in
        // onPageFinished and onConfigurationChanged, so that content is not hidden under the
        // translucent bar.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);

        setContentView(R.layout.activity_webview);

        // 软键盘弹出时调整布局，默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        rootLinearLayout = findViewById(R.id.rootLinearLayout);
        RltImage = findViewById(R.id.RltImage);
        RltMain = findViewById(R.id.RltMain);

        dbTorrazo = new DatabaseHelper(this);

        // initView must run before the intent handling below, because the deep-link and token
        // branches post work to webView1 and the /record branch calls loadUrl on it directly.
        initView();

        // The ICallback is created before the service is bound, but prints cannot use it until
        // connService has set woyouService asynchronously.
        callback = new ICallback.Stub() {
            @Override
            public void onRunResult(boolean success) throws RemoteException {
            }

            @Override
            public void onReturnString(String value) throws RemoteException {
            }

            @Override
            public void onRaiseException(int code, String msg) throws RemoteException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        startService(intent);
        // Starting the service and then binding with BIND_AUTO_CREATE keeps the service alive
        // independently of this binding. onDestroy undoes only the bind, through unbindService.
        bindService(intent, connService, Context.BIND_AUTO_CREATE);

        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        YoonopConfig.activity = this;

        Intent intent2 = getIntent();
        // Deep links are read from the launch intent only here in onCreate, so a later intent
        // delivered to an existing instance does not pass through this code.
        final Uri data = intent2.getData();
        if (data != null) {
            if ("/login".equals(data.getPath()) && "1".equals(data.getQueryParameter("sms"))) {
                // The raw encoded query string, including sms=1, is what the page receives, not a
                // single parameter value.
                String loginPwd = data.getEncodedQuery();
                if(webView1 != null){
                    webView1.post(new Runnable() {
                        @Override
                        public void run() {
                            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase() + "1234567890";

                            String randomString = generateRandomString(6, chars);

                            // Removes every character other than underscore, percent, digits,
                            // ASCII letters, = and &, so the value cannot end the single-quoted
                            // JavaScript string. For example, sms=1&p=a'b becomes sms=1&p=ab.
                            String postData = loginPwd.replaceAll("[^_%0-9a-zA-Z=&]", "");
                            // First call to smsLogin passes the query and a fresh 6-character
                            // random string. The timer below calls smsLogin again one second later
                            // with the query only.
                            webView1.loadUrl("javascript:smsLogin('" + postData + "','" + randomString + "')");


                            // One-shot Timer: cancel inside run ends the timer thread after the
                            // first run, and runOnUiThread is needed because the TimerTask runs on
                            // that background thread while WebView calls must happen on the UI
                            // thread.
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();//只执行一次，结束计时线程
                                    runOnUiThread(new Runnable(){
                                        public void run() {
                                            //登录
                                            if (webView1 != null) {
                                                webView1.loadUrl("javascript:smsLogin('" + postData + "')");
                                            }
                                        }
                                    });
                                }
                            },1000);
                        }
                    });
                }
            }else if ("/record".equals(data.getPath())) {//将webView跳转到指定页面
                // Only paths made of word characters, slashes and hyphens are accepted, and the
                // .html suffix is appended. For example, path=order/list loads BaseHtmlFilePath +
                // "order/list.html", while ../x is rejected because . is not allowed.
                String path = data.getQueryParameter("path");
                if (path != null && path.matches("[\\w/-]+"))//只打开网页应用目录内的页面
                    webView1.loadUrl(YoonopConfig.BaseHtmlFilePath + path + ".html");
            }
        }

        // The token is escaped with escapeJs and handed to newLandAutoLogin after the same
        // one-second delay used for the SMS login, giving the first page time to load before the
        // call.
        String newLandToken = intent2.getStringExtra("newLandToken");
        if (newLandToken != null) {
            Log.d("newLandToken", "newLandToken received");
            if(webView1 != null){
                webView1.post(new Runnable() {
                    @Override
                    public void run() {
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();//只执行一次，结束计时线程
                                runOnUiThread(new Runnable(){
                                    public void run() {

                                        webView1.loadUrl("javascript:newLandAutoLogin('" + escapeJs(newLandToken) + "')");
                                    }
                                });
                            }
                        },1000);
                    }
                });
            }
        }

    }

    /**
     * A resCode of "00" counts as success: a toast is shown and getPayState is called in webView1,
     * whichever WebView is visible. Any other code only shows a toast with resMsg, and the page is
     * not notified.
     */
    private void onPayResult(Response response) {
        if (response.getResCode().equals("00")) {
            Log.d("ppp", "支付返回数据：" + response.getResCode());
            Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_LONG).show();
            webView1.loadUrl("javascript:getPayState()");

        } else {
            Log.d("ppp", "支付返回数据：" + response.getResCode());
            Toast.makeText(getApplicationContext(), "支付失败：" + response.getResMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 检查更新，没有更新内容为空字符串
     */
    public String chkPatch(String appVersion, String appUrl, String appFlag, String appIntroduction, String JSONdata, String appId) throws PackageManager.NameNotFoundException {
        // Milliseconds since the epoch; stored as a string in the Ts field of the update log.
        long curTime = new Date().getTime();
        Log.i("UpdateHelper=>chkPatch", JSONdata);
        // An empty JSONdata skips everything, and only appFlag "1" writes a log. In every case the
        // method returns "", which the page reads as nothing to report.
        if (!"".equals(JSONdata)) {// 系统补丁
            if (appFlag.equals("1")) {//目前只支持这一种安装类型
                UpdateLog upLog = new UpdateLog();
                upLog.setIsUpgrade(1);
                upLog.setVersionCode(appVersion);
                upLog.setURLAddress(appUrl);
                upLog.setInstallationType(appFlag);
                upLog.setVersionContent(appIntroduction);
                upLog.setAlyjson(JSONdata);
                upLog.setTs(curTime + "");
                upLog.setUpgradeId(appId);
                //保存升级日志
                upLog.setIsInstalling(1); //设置正在安装状态
                // The row is saved with IsInstalling=1 before the update starts, so that onStart
                // can compare versions after the app comes back and record the outcome as 2 or 3.
                dbTorrazo.InsertUpdateLog(upLog);
                UpdateHelper.CheckUpdateDefault(webviewActivity, JSONdata);
            }
        }
        return "";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only events from KeyCharacterMap.VIRTUAL_KEYBOARD reach super.dispatchKeyEvent and
        // therefore onKeyDown. Events from every other device are consumed by the return true at
        // the end, after being collected into the scan buffer.
        if (event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD)
            return super.dispatchKeyEvent(event);

        if (event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT)
            mCaps = event.getAction() == KeyEvent.ACTION_DOWN;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // A result of 0 means the key has no printable mapping, so it is skipped. With shift
            // held, KEYCODE_2 appends @, and KEYCODE_ENTER itself adds nothing to the buffer.
            if (getInputCode(mCaps, event.getKeyCode()) != 0)
                newlandScanResult = newlandScanResult + (getInputCode(mCaps, event.getKeyCode()));

            // Enter ends one scan. The buffer is stripped of CR, LF and tab, a key is derived with
            // QrCodeHelper.GetGuidCode, and both values are sent to getcode in webView1 whichever
            // WebView is visible.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//卡诺斯扫码需要回车确认下处理
                if (webView1 != null) {
                    webView1.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    newlandScanResult = newlandScanResult.replaceAll("\r", "");
                                    newlandScanResult = newlandScanResult.replaceAll("\n", "");
                                    newlandScanResult = newlandScanResult.replaceAll("\t", "");
                                    final String key = QrCodeHelper.GetGuidCode(newlandScanResult);
                                    webView1.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(newlandScanResult) + "')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            // The buffer is cleared only when the JavaScript call
                                            // returns, so characters that arrive between the Enter
                                            // and that return are dropped with it.
                                            newlandScanResult = "";
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        }
        return true;
    }


    /**
     * Letter key codes are contiguous, so an offset from KEYCODE_A gives the letter. For example,
     * KEYCODE_C without caps is 'a' + 2 = 'c', and with caps it is 'C'. All other keys are
     * delegated to keyValue.
     */
    private char getInputCode(boolean caps, int keyCode) {
        char mInputCode = 0x00;

        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            mInputCode = (char) ((caps ? 'A' : 'a') + keyCode -
                    KeyEvent.KEYCODE_A);

        } else {
            mInputCode = keyValue(caps, keyCode);
        }

        return mInputCode;
    }


    //扫码数字转换
    private char keyValue(boolean caps, int keyCode) {
        // Maps digit and punctuation keys to their US-layout characters, using the shifted form
        // when caps is true. KEYCODE_EQUALS and the numpad + and - ignore shift.
        char keyValue;
        switch (keyCode) {
            case KeyEvent.KEYCODE_GRAVE: // `  ~
                keyValue = caps ? '~' : '`';
                break;
            case KeyEvent.KEYCODE_MINUS: // - _
                keyValue = caps ? '_' : '-';
                break;
            case KeyEvent.KEYCODE_EQUALS: // =
                keyValue = '=';
                break;
            case KeyEvent.KEYCODE_LEFT_BRACKET: // [ {
                keyValue = caps ? '{' : '[';
                break;
            case KeyEvent.KEYCODE_RIGHT_BRACKET: // ] }
                keyValue = caps ? '}' : ']';
                break;
            case KeyEvent.KEYCODE_BACKSLASH: // \ |
                keyValue = caps ? '|' : '\\';
                break;
            case KeyEvent.KEYCODE_SEMICOLON: // ; :
                keyValue = caps ? ':' : ';';
                break;
            case KeyEvent.KEYCODE_APOSTROPHE: // ' "
                keyValue = caps ? '"' : '\'';
                break;
            case KeyEvent.KEYCODE_COMMA: // , <
                keyValue = caps ? '<' : ',';
                break;
            case KeyEvent.KEYCODE_PERIOD: // . >
                keyValue = caps ? '>' : '.';
                break;
            case KeyEvent.KEYCODE_SLASH: // / ?
                keyValue = caps ? '?' : '/';
                break;

            case KeyEvent.KEYCODE_0: // 0 )
                keyValue = caps ? ')' : '0';
                break;
            case KeyEvent.KEYCODE_1: // 1 !
                keyValue = caps ? '!' : '1';
                break;
            case KeyEvent.KEYCODE_2: // 2 @
                keyValue = caps ? '@' : '2';
                break;
            case KeyEvent.KEYCODE_3: // 3 #
                keyValue = caps ? '#' : '3';
                break;
            case KeyEvent.KEYCODE_4: // 4 $
                keyValue = caps ? '$' : '4';
                break;
            case KeyEvent.KEYCODE_5: // 5 %
                keyValue = caps ? '%' : '5';
                break;
            case KeyEvent.KEYCODE_6: // 6 ^
                keyValue = caps ? '^' : '6';
                break;
            case KeyEvent.KEYCODE_7: // 7 &
                keyValue = caps ? '&' : '7';
                break;
            case KeyEvent.KEYCODE_8: // 8 *
                keyValue = caps ? '*' : '8';
                break;
            case KeyEvent.KEYCODE_9: // 9 (
                keyValue = caps ? '(' : '9';
                break;

            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT: // -
                keyValue = '-';
                break;
            case KeyEvent.KEYCODE_NUMPAD_ADD: // +
                keyValue = '+';
                break;

            // Keys outside this table return 0, which dispatchKeyEvent treats as "append nothing".
            default:
                keyValue = 0;
                break;
        }
        return keyValue;
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("reload", "onStart");
        // Landscape is judged here by raw pixel width against height, not by the configuration.
        // When the screen is wider than tall, the splash image is replaced with sp_max, and the
        // last of the three setters, the decoded bitmap, is the one that remains.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels > dm.heightPixels) {
            ImageView imageView = findViewById(R.id.imageView2);
            imageView.setImageResource(R.drawable.sp_max);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.sp_max));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sp_max);
            imageView.setImageBitmap(bitmap);
        }


        //判断是否升级成功
        UpdateLog updateLog = dbTorrazo.GetUpdateLog();
        // Only a pending log with IsInstalling=1, IsUpgrade=1 and type "1" is checked. Because the
        // state is rewritten to 2 or 3 below, the check runs once per recorded install attempt.
        if(updateLog != null && updateLog.getIsInstalling() == 1 &&
                updateLog.getIsUpgrade() == 1 &&
                "1".equals(updateLog.getInstallationType())) {
            // AppVersion is filled on first use with the installed version code, or "0" when the
            // package lookup fails. A "0" never matches a real logged version and so is recorded
            // as a failure.
            if (AppVersion.isEmpty()) {
                try {
                    AppVersion = TorrazoVersionHelper.getVersionCode(this) + "";
                } catch (PackageManager.NameNotFoundException e) {
                    AppVersion = "0";
                }
            }
            // This is a string comparison: a logged VersionCode of "105" with installed code 105
            // gives success, addPatchResult(1), while any other value gives failure,
            // addPatchResult(0).
            if (AppVersion.equals(updateLog.getVersionCode())) {
                updateLog.setIsInstalling(2); //升级成功
                dbTorrazo.InsertUpdateLog(updateLog);
                if(webView1 != null){
                    webView1.post(new Runnable() {
                        @Override
                        public void run() {
                            webView1.loadUrl("javascript:addPatchResult(" + 1 + ")");
                        }
                    });
                }
            } else{
                updateLog.setIsInstalling(3); //升级失败
                dbTorrazo.InsertUpdateLog(updateLog);
                if(webView1 != null) {
                    webView1.post(new Runnable() {
                        @Override
                        public void run() {
                            webView1.loadUrl("javascript:addPatchResult(" + 0 + ")");
                        }
                    });
                }
            }
        }

    }

    @Override
    protected void onResume() {
        Log.d("reload", "onResume");

        // eleSign.html is kept in landscape and every other page in portrait; the check uses the
        // URL of whichever WebView WebActiveIndex marks as visible.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && !GetCurrentPageUrl().contains("eleSign.html")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT  && GetCurrentPageUrl().contains("eleSign.html")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }

        rltvNoNet =  findViewById(R.id.RltvNoNet);
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        // The receiver listens for the connectivity-change broadcast action and is unregistered in
        // onPause, so it only reports while the activity is in the foreground.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, filter);
        netWorkStateReceiver.setMessage(this);

        // The url extra stays on the same Intent, so an accepted URL is loaded again on every
        // resume; YoonopConfig.IsThisFile decides which URLs are accepted.
        String newUrl = getIntent().getStringExtra("url");
        if(YoonopConfig.IsThisFile(newUrl)){//只打开本应用的页面
            if(webView1 != null) {
                webView1.loadUrl(newUrl);
            }
        }

        // The payment and recharge record pages are reloaded on each resume; this check reads
        // webView1 even when an overlay is visible.
        if(webView1.getUrl().contains("payRecord.html") || webView1.getUrl().contains("rechargeRecord.html"))
            webView1.reload();

        // With no network, the only button on this dialog finishes the activity.
        if (!NetworkHelper.IsNetworkAvailable(this)) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("当前无网络").setPositiveButton("退出", (dialog1, which) -> finish());
            dialog.show();
        }
        curPage = webView1.getUrl();
        super.onResume();

    }


    @Override
    protected void onPause() {
        Log.d("reload", "onPause");
        // Pairs with the registerReceiver call in onResume; super.onPause runs after the
        // unregister, and the page is still told to clear its upgrade flag afterwards.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
        if(webView1 != null){
            webView1.post(new Runnable() {
                @Override
                public void run() {
                    webView1.loadUrl("javascript:removeUpgradeFlag()");
                }
            });

            DisplayManager mDisplayManager = (DisplayManager) this.getSystemService(Context.DISPLAY_SERVICE);
            // The second screen is dismissed only when a DisplayManager exists, JSHelper holds
            // one, and more than one display is attached.
            if(mDisplayManager != null && JSHelper.secondScreen != null && mDisplayManager.getDisplays().length > 1){
                JSHelper.secondScreen.dismiss();
            }
        }
    }


    @Override
    protected void onStop() {
        Log.d("reload", "onStop");
        DisplayManager mDisplayManager = (DisplayManager) this
                .getSystemService(Context.DISPLAY_SERVICE);
        mDisplayManager.getDisplays();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.d("reload", "onDestroy");
        // Shutdown releases the Bluetooth print service, the scanner and payment service helper,
        // and finally the print service binding made in onCreate.
        if (printHelper != null)
            printHelper.StopService();
        if (mHelper != null)
            mHelper.disconnectServices();

        unbindService(connService);

        super.onDestroy();
    }

    /**
     * Values 1 to 3 name the visible WebView. Only handler changes it, and the back key handling,
     * GetCurrentPageUrl and every native-to-page callback read it to choose a target.
     */
    private int WebActiveIndex = 1; //当前激活的为1 WebView 2 WebView2

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While an overlay is showing, Back closes it through SHOW_WEBVIEW_1_REF_2 and never
        // reaches webView1's history.
        if (WebActiveIndex == 2 || WebActiveIndex == 3) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
                Message msg = new Message();
                msg.what = SHOW_WEBVIEW_1_REF_2;
                handler.sendMessage(msg);//发送信息
                return true;
            }
        } else {

            // On the login page, Back sends the task to the background and does not finish the
            // activity, so the page is kept.
            if (keyCode == KeyEvent.KEYCODE_BACK && GetCurrentPageUrl().contains("login.html")) {//返回键
                moveTaskToBack(true);
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_BACK && webView1.canGoBack()) { //返回键
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && GetCurrentPageUrl().contains("eleSign.html")) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                }
                // Going back uses LOAD_CACHE_ELSE_NETWORK. The setting stays on webView1
                // afterwards, so later loads in that view also prefer the cache.
                webView1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                //返回上一页面
                webView1.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /* 自定义弹出层 */
    private void select() {
        // Every pending file callback must receive a value exactly once, so that the page is not
        // left waiting. Cancelling the dialog sends null, and each button hands the job to a
        // handler that reaches onActivityResult or the permission path.
        final NewChooseFileActivity chooseFileDialog = new NewChooseFileActivity(this);
        chooseFileDialog.show();
        // 点击取消时
        chooseFileDialog.setOnCancelListener(dialog -> {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        });
        // 拍照
        chooseFileDialog.findViewById(R.id.chooseFile_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCameraNew();
                chooseFileDialog.dismiss();
            }
        });
        // 录像
        chooseFileDialog.findViewById(R.id.chooseFile_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
                chooseFileDialog.dismiss();
            }
        });
        // 文件
        chooseFileDialog.findViewById(R.id.chooseFile_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooserNew();
                chooseFileDialog.dismiss();
            }
        });
    }

    // 从本机中选择文件
    private void openFileChooserNew() {
        // Image-only pick under FILECHOOSER_RESULTCODE_FOR_ANDROID_5; onActivityResult hands the
        // chosen Uri to uploadMessageAboveL.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");//选择图片
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    // 相机拍照
    private void openCameraNew() {

        // With camera permission granted, getDestinationUri sets imageUri and the camera writes
        // the photo there. Without permission, the request is started and any pending callbacks
        // get null, so the user has to pick again after granting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            //有权限，调起相机拍照。
            getDestinationUri();
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d("chooseImage", " Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // When EXTRA_OUTPUT is given, the capture result normally carries no data Uri, which
            // is why onActivityResult falls back to imageUri for this request code.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("android.intent.extra.TITLE", "拍照");
            startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        } else {
            //没有权限，申请权限。
            HttpHelper.verifyStoragePermissions_Camer(webviewActivity);
            PermissionPurposeBanner.showPermissionPurpose(this, "相机权限使用说明：", "用于拍照，录制视频上传资料");
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }


    }

    // 录像
    private void openVideo() {
        // No EXTRA_OUTPUT is set for video, so the recording's Uri has to come back in the
        // result's data.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 录制视频有权，去操作。
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        } else {
            // 录制视频没权，申请。
            HttpHelper.verifyStoragePermissions_Camer(webviewActivity);
            PermissionPurposeBanner.showPermissionPurpose(this, "相机权限使用说明：", "用于拍照，录制视频上传资料");

            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }


    /**
     * imageUri is the photo target shared by getDestinationUri, openFileChooseImpleForAndroid and
     * the fallback in onActivityResult; each new capture overwrites the same file name.
     */
    private Uri imageUri;
    private ValueCallback<Uri[]> mUploadCallback;

    private void getDestinationUri() {
        // 创建拍照后的照片存储路径
        String camerPath = Environment.getExternalStorageDirectory() + "/Android/data/com.Torrazo.wasterecycle/files/";
        // The file always has the same name, so each capture replaces the previous photo.
        File file = new File(camerPath, "ACTION_IMAGE_CAPTURE.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("chooseImage", " if Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            //xxxxxxx.provider和AndroidManifest中定义的provider中android:authorities="xxxxxx.provider"一致。
            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
        } else {
            Log.d("chooseImage", " else Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            imageUri = Uri.fromFile(file);
        }
        // The permission request here uses TAKE_PHOTO_REQUEST_CODE, whose result handler calls
        // LoadIntent when the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查相机权限，没有则申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
            }
        }

    }

    private ValueCallback<Uri> mUploadMessage;

    /**
     * Keeps the single-Uri callback in mUploadMessage and starts an image picker under
     * FILECHOOSER_RESULTCODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooseImpleForAndroid(ValueCallback<Uri[]> uploadMsg) {
        Log.d("chooseImage", "openFileChooseImpleForAndroid");
        // Stores the callback and prepares imageUri. If the camera permission is missing it asks
        // for it, and the TAKE_PHOTO_REQUEST_CODE result either calls LoadIntent or sends null to
        // this callback.
        mValueCallback = uploadMsg;


        // 创建拍照后的照片存储路径
        String camerPath = Environment.getExternalStorageDirectory() + "/Android/data/com.Torrazo.wasterecycle/files/";
        File file = new File(camerPath, "ACTION_IMAGE_CAPTURE.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("chooseImage", " if Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            //xxxxxxx.provider和AndroidManifest中定义的provider中android:authorities="xxxxxx.provider"一致。
            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", file);
        } else {
            Log.d("chooseImage", " else Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            imageUri = Uri.fromFile(file);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查相机权限，没有则申请
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
            }
        }

    }

    private void LoadIntent() {
        //视频录制，拍照
        Log.d("chooseImage", " LoadIntent");
        // Builds a video intent, limited to 30 seconds at quality 1, and a photo intent targeting
        // imageUri, then a chooser over any openable file type.
        List<Intent> intentList = new ArrayList<>();
        Intent takePictureIntent2 = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("chooseImage", " Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            takePictureIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Intent takePictureIntent = new Intent();
        takePictureIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePictureIntent.putExtra("android.intent.extra.TITLE", "录像");
        takePictureIntent.putExtra("android.intent.extra.durationLimit", 30);
        takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intentList.add(takePictureIntent);

        //去拍照
        takePictureIntent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        takePictureIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePictureIntent2.putExtra("android.intent.extra.TITLE", "拍照");
        intentList.add(takePictureIntent2);

        //以下是获取文件
        Intent getContentIntent = new Intent();
        getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("*/*");//设置类型
        //获取文件的意图
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

        chooserIntent.putExtra(Intent.EXTRA_INTENT, getContentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择文件");

        Intent destintions = Intent.createChooser(chooserIntent, "选择文件");
        // On the three listed brands above Android M without a battery-optimization exemption, the
        // exemption is requested first under RUNBACK. When that returns RESULT_OK,
        // onActivityResult calls LoadIntent again, and the exemption check then lets the file
        // chooser open.
        if (isHuaWei() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M && needRequestRunBackPermission()) {
            Log.d("chooseImage", " isHuaWei");
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, RUNBACK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {

            startActivityForResult(destintions, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        }
    }

    /**
     * 判断是否需要申请保持后台运行权限
     */
    public boolean needRequestRunBackPermission() {

        // Returns true only when a PowerManager is available and the app is not yet exempt from
        // battery optimizations; when no PowerManager exists it returns false, so no exemption is
        // requested.
        PowerManager mPowerManager = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        return mPowerManager != null && !mPowerManager
                .isIgnoringBatteryOptimizations(getPackageName());
    }

    /**
     * 判断是否为华为手机
     */
    public boolean isHuaWei() {

        // Compares the lower-cased Build.BRAND with each of the three brand strings listed, for an
        // exact match.
        if (Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor") || Build.BRAND.toLowerCase().equals("oce")) {
            return true;
        }
        return false;

    }


    /**
     * Message codes for handler: 1 to 3 switch the visible WebView, 6 reloads webView1, 7 closes
     * the overlay and returns to webView1, and 8 loads the index page into the visible view.
     */
    public static final int SHOW_WEBVIEW_1 = 1;
    public static final int SHOW_WEBVIEW_2 = 2;
    public static final int SHOW_WEBVIEW_3 = 3;
    public static final int VERSIOON_READY = 4;
    public static final int DOWN_COMPLETE = 5;
    public static final int RefMain_WebView = 6; //刷新主WEB页面
    public static final int SHOW_WEBVIEW_1_REF_2 = 7; //显示主WEB页面，并关闭webView2
    public static final int GOTO_HOME = 8;

    /**
     * Created on the main thread, so it may change WebView visibility directly. Messages 2, 3 and
     * 6 need a non-null msg.obj holding either a full URL or a page name.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //版本文件准备好
                case VERSIOON_READY:
                    break;
                case DOWN_COMPLETE:
                    //下载完成
                    break;
                // Overlays are only hidden here and keep their loaded pages; SHOW_WEBVIEW_1_REF_2
                // additionally blanks webView2.
                case SHOW_WEBVIEW_1:
                    //显示第1个网页
                    webView1.setVisibility(View.VISIBLE);
                    webView2.setVisibility(View.GONE);
                    webView3.setVisibility(View.GONE);
                    WebActiveIndex = 1;
                    break;
                case SHOW_WEBVIEW_2: {
                    String url = msg.obj.toString();
                    // Names that do not start with http become local pages. For example, an obj of
                    // "order" loads BaseHtmlFilePath + "order.html".
                    if (!url.startsWith("http")) {
                        url = YoonopConfig.BaseHtmlFilePath + msg.obj + ".html";
                    }
                    webView1.setVisibility(View.GONE);
                    webView2.setVisibility(View.VISIBLE);
                    webView3.setVisibility(View.GONE);
                    webView2.loadUrl(url);


                    WebActiveIndex = 2;
                    break;
                }
                case SHOW_WEBVIEW_3: {
                    String url = msg.obj.toString();
                    if (!url.startsWith("http")) {
                        url = YoonopConfig.BaseHtmlFilePath + msg.obj + ".html";
                    }
                    webView1.setVisibility(View.GONE);
                    webView2.setVisibility(View.GONE);
                    webView3.setVisibility(View.VISIBLE);

                    webView3.loadUrl(url);

                    WebActiveIndex = 3;
                    break;
                }
                // Loads into webView1 without changing visibility or WebActiveIndex, so an open
                // overlay stays on top.
                case RefMain_WebView: {
                    String url = msg.obj.toString();
                    if (!url.startsWith("http")) {
                        url = YoonopConfig.BaseHtmlFilePath + url + ".html";
                    }
                    webView1.loadUrl(url);
                    break;
                }
                case SHOW_WEBVIEW_1_REF_2: {
                    Log.i("webview", "close webview2");
                    // webView2 is blanked with an empty URL before it is hidden. webView3 is only
                    // hidden and keeps its page.
                    webView2.loadUrl("");
                    webView1.setVisibility(View.VISIBLE);
                    webView2.setVisibility(View.GONE);
                    webView3.setVisibility(View.GONE);
                    WebActiveIndex = 1;
                    break;
                }
                // The index page opens in whichever WebView is visible, and visibility does not
                // change.
                case GOTO_HOME: {
                    String url = YoonopConfig.IndexHtmlPath;
                    if (WebActiveIndex == 1) {
                        webView1.loadUrl(url);
                    }
                    if (WebActiveIndex == 2) {
                        webView2.loadUrl(url);
                    }
                    if (WebActiveIndex == 3) {
                        webView3.loadUrl(url);
                    }
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The result can be null when the visible WebView has not loaded anything yet. "" is returned
     * only for an index outside 1 to 3, which handler never sets.
     */
    public String GetCurrentPageUrl() {
        if (WebActiveIndex == 1) {
            return webView1.getUrl();
        }
        if (WebActiveIndex == 2) {
            return webView2.getUrl();
        }
        if (WebActiveIndex == 3) {
            return webView3.getUrl();
        }
        return "";
    }


    //打印服务连接
    private ServiceConnection connService = new ServiceConnection() {
        // woyouService is null until the bind completes and after the service disconnects, which
        // is why both print methods check it before each use.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    public IWoyouService woyouService;
    /**
     * True until the first page in webView1 finishes; that first finish applies the status bar
     * margin and colour, and later finishes skip that step.
     */
    boolean IsFirstLoad = true;
    /**
     * Request codes that onActivityResult uses to route file-chooser, battery-exemption and
     * camera-permission results; each must be distinct from the other codes handled there.
     */
    private int FILECHOOSER_RESULTCODE = 77779;
    private int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 77778;
    private final int RUNBACK = 77780;
    private int TAKE_PHOTO_REQUEST_CODE = 66666;
    /**
     * uploadMessage receives single-Uri results from the older openFileChooser path, and
     * uploadMessageAboveL receives Uri-array results from onShowFileChooser. Each is set to null
     * once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    String resultStr = "";
    TelephonyManager tm = null;
    public String DeviceSN = "";
    /**
     * Filled lazily in onStart with the installed version code as a string.
     */
    public String AppVersion = "";

    @SuppressLint("JavascriptInterface")
    private void initView() {


        webView1 =  findViewById(R.id.webView1);

        // Each WebView gets its own JSHelper under the name JiaoHu. The WebView returned by
        // WebViewHelper.SettingWebView is assigned back to the field, and the clients set
        // afterwards attach to that instance.
        webView1.addJavascriptInterface(new JSHelper(this), "JiaoHu");
        webView1 = WebViewHelper.SettingWebView(webView1);
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // For schemes other than http, https and file, super.onPageStarted is skipped; the
                // rest of the load is not stopped here.
                if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) { // 浏览器找不到此协议
                    return;
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (IsFirstLoad) {
                    IsFirstLoad = false;
                    FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) rootLinearLayout.getLayoutParams();
                    layoutparams.topMargin = StatusBarUtil.getStatusBarHeight(WebviewActivity.this);
                    rootLinearLayout.setLayoutParams(layoutparams);

                    StatusBarUtil.setStatusBarColor(WebviewActivity.this, Color.parseColor("#24b940"));
                }
                // The splash layer is swapped for the main layer on every page finish in webView1,
                // not only the first.
                RltImage.setVisibility(View.INVISIBLE);
                RltMain.setVisibility(View.VISIBLE);

                // The flag is cleared before the callback so that it fires once, on the first of
                // this app's pages to finish after the flag was set, in whichever WebView loads
                // it.
                if (YoonopConfig.IsWxAuth && YoonopConfig.IsThisFile(url)) {
                    YoonopConfig.IsWxAuth = false;
                    CallBackWebJsForWxAuth();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // webView1 matches by prefix: http, https and file URLs are loaded into the
                    // same view, and anything else returns false so the WebView handles it itself.
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///")) {
                        view.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }
        });

        webView1.setWebChromeClient(new TorrazoWebChromeClient());
        // The start URL comes from YoonopConfig.GetLoadUrl; the overlays start with an empty URL
        // and receive pages only through handler.
        webView1.loadUrl(YoonopConfig.GetLoadUrl());

        webView2 =  findViewById(R.id.webView2);
        webView2.addJavascriptInterface(new JSHelper(this), "JiaoHu");
        webView2 = WebViewHelper.SettingWebView(webView2);
        webView2.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) { // 浏览器找不到此协议
                    return;
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (YoonopConfig.IsWxAuth && YoonopConfig.IsThisFile(url)) {
                    YoonopConfig.IsWxAuth = false;
                    CallBackWebJsForWxAuth();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.contains("http://") || url.contains("https://") || url.contains("file:///")) {
                        view.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }
        });
        webView2.setWebChromeClient(new TorrazoWebChromeClient());
        webView2.loadUrl("");


        webView3 =  findViewById(R.id.webView3);
        webView3.addJavascriptInterface(new JSHelper(this), "JiaoHu");
        webView3 = WebViewHelper.SettingWebView(webView3);
        webView3.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))) { // 浏览器找不到此协议
                    return;
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (YoonopConfig.IsWxAuth && YoonopConfig.IsThisFile(url)) {
                    YoonopConfig.IsWxAuth = false;
                    CallBackWebJsForWxAuth();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                try {
                    Log.i("WXPAY", "---->url:" + url);
                    // In webView3, web URLs stay in the view, and the payment-app schemes listed
                    // next are handed to an external app through ACTION_VIEW.
                    if (url.contains("http://") || url.contains("https://") || url.contains("file:///")) {
                        view.loadUrl(url);
                        return true;
                    } else if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:")) {// 微信/支付宝Scheme协议
                        try {
                            Log.i("启动微信客户端", "-------");
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(WebviewActivity.this, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                            // If no installed app handles the scheme, a toast asks the user to
                            // check the client and the whole activity finishes, not just the
                            // overlay.
                            finish();
                        }
                        return true;
                    } else {
                        Log.i("WXPAY", "-------");
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        });
        webView3.setWebChromeClient(new TorrazoWebChromeClient());
        webView3.loadUrl("");

        // Resets the shared payment-return flag each time the WebViews are built.
        YoonopConfig.IsPayReturn = false;
    }

    /**
     * Sends the authorization ids held in YoonopConfig to getOpenId in the visible WebView; the
     * result of the call is ignored.
     */
    public void CallBackWebJsForWxAuth() {
        final String openid = YoonopConfig.WxAuthOpenId;
        final String unionid = YoonopConfig.WxAuthUnionId;
        Log.i("WXAuth", "微信登录:" + openid);

        if (WebActiveIndex == 1) {
            webView1.evaluateJavascript("javascript:getOpenId('" + openid + "','" + unionid + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else if (WebActiveIndex == 2) {
            webView2.evaluateJavascript("javascript:getOpenId('" + openid + "','" + unionid + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else if (WebActiveIndex == 3) {
            webView3.evaluateJavascript("javascript:getOpenId('" + openid + "','" + unionid + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }


    /**
     * 用户打印价签
     */
    public void printGoodsLabels(final List<InfoGoodsLabelPrint> list) {
        // A null or empty list returns at once. Otherwise printing runs on the shared thread pool
        // so the UI thread is not blocked.
        if (list == null || list.size() <= 0) return;
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    // For each label both targets are tried, so when the print service is bound
                    // and Bluetooth is working, every label is printed twice, once on each
                    // printer.
                    if (woyouService != null) {
                        list.get(i).Print(woyouService, callback);
                    }
                    if (printHelper != null && printHelper.BluetoothServiceIsWork()) {
                        list.get(i).Print(printHelper, mHelper);
                    }
                }
            }
        });
    }

    /**
     * 销售单打印
     */
    public void printSale(final List<PrintEntity> list) {
        if (list == null || list.size() <= 0) return;
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                // Sales receipts go to the bound print service when it exists and fall back to
                // Bluetooth only otherwise, so each entry is printed on one printer.
                if (woyouService != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).Print(woyouService, callback);
                    }
                } else if (printHelper != null && printHelper.BluetoothServiceIsWork()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).Print(printHelper, mHelper);
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("onReques==", "onRequestPermissionsResult: " + requestCode + "==" + permissions + "==" + grantResults.toString());
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission-purpose banner opened before the request is closed first, whatever
        // request code arrives.
        PermissionPurposeBanner.closePermissionPuprpose();
        // A camera grant for TAKE_PHOTO_REQUEST_CODE continues into LoadIntent. A denial answers
        // mUploadMessage and mValueCallback with null so the page is not left waiting for a file.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LoadIntent();
            } else {
                // 否则权限不予，将无法调用系统相机
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(null);
                    mValueCallback = null;
                }
            }
        } else if (requestCode == 8001) {
            // Handles the storage request: a grant asks the user to repeat the action, and a
            // denial shows one of two toasts depending on whether the system will ask again.
            if (grantResults.length > 0) {
                boolean showReguest = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);  //false 拒绝并不再询问  true 拒绝(会再询问)
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //已获得授权，一般直接调用相关功能
                    new JSHelper(this).alertText("权限获取成功，请重新操作");
                } else {
                    if (showReguest){
                        //拒绝
                        Toast.makeText(this, "您已拒绝授权，将无法使用存储相关功能！", Toast.LENGTH_SHORT).show();
                    } else {
                        //拒绝并不再询问
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用存储相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == HttpHelper.REQUEST_CAMERA) {
            // Each permission in the camera request is checked in turn. Granted ones each raise
            // the "try again" alert, and the first denied one shows its toast and ends the method.
            for (int i = 0; i < grantResults.length; i++) {
                boolean showReguest = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);  //false 拒绝并不再询问  true 拒绝(会再询问)
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    new JSHelper(this).alertText("权限获取成功，请重新操作");
                } else {
                    if (showReguest){
                        //拒绝
                        Toast.makeText(this, "您已拒绝授权，将无法使用相机相关功能！", Toast.LENGTH_SHORT).show();
                    } else {
                        //拒绝并不再询问
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用相机相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
        } else if (requestCode == 60000) {
            // Handles the Bluetooth search request; only a denial is reported, and a grant does
            // nothing here.
            Log.i("onReques==2", "onRequestPermissionsResult: " + requestCode + "==" + permissions + "==" + grantResults.toString());
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "您已拒绝授权，将无法搜索附近蓝牙设备！", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 60002) {
            // Handles the general request: a grant asks the user to repeat the action, and a
            // denial shows one of two toasts depending on whether the system will ask again.
            if (grantResults.length > 0) {
                boolean showReguest = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);  //false 拒绝并不再询问  true 拒绝(会再询问)
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new JSHelper(this).alertText("权限获取成功，请重新操作");
                } else {
                    if (showReguest){
                        //拒绝
                        Toast.makeText(this, "您已拒绝授权，将无法使相关功能！", Toast.LENGTH_SHORT).show();
                    } else {
                        //拒绝并不再询问
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    public void newlandScan() {
        // The service helper is created once and reused; onDestroy disconnects it.
        if (mHelper == null) mHelper = new ServiceManagersHelper(this);

        // The loading dialog stays open until a scanner has started or any step fails.
        DialogHelper.getInstance().createLoadingDialog(this);
        DialogHelper.getInstance().show();

        INewlandManagerCallback.INewlandScannerCallback scannerCallback = new INewlandManagerCallback.INewlandScannerCallback() {

            @Override
            public void onError(NewlandError error) {
                Log.d("newlandScan", "code = " + error.getCode());
                Log.d("newlandScan", "reason = " + error.getReason());
                DialogHelper.getInstance().dismiss();
            }

            @Override
            public void onSuccess(INewlandScannerManager manager, CapabilityProvider provider) {
                // The flow is manager, then supported scanners, then the first scanner in the
                // list; later entries are ignored.
                manager.getSupportScanners(new INewlandSupportScannersCallback() {
                    @Override
                    public void onSuccess(List<ScannerIdentify> identifies) {
                        // An empty list closes the dialog and starts nothing. A null list also
                        // returns before the scan.
                        if (identifies == null || identifies.isEmpty()) DialogHelper.getInstance().dismiss();
                        if (identifies == null) return;
                        if (!identifies.isEmpty()) {
                            IScanner scanner = manager.getScanner(identifies.get(0));
                            // Asks for one code per scan, with a preview view and the camera and
                            // focus lights turned on.
                            ScannerContext scannerContext = new ScannerContext();
                            scannerContext.setHasView(true);
                            scannerContext.setCameraLight(true);
                            scannerContext.setMultiple(false);
                            scannerContext.setFocusLight(true);
                            scanner.scan(scannerContext, new INewlandScanListener.Stub() {
                                @Override
                                public void onSuccess(String content) {
                                    System.out.println("content = " + content);
                                    // CR, LF and tab are removed before the key is derived. The
                                    // result goes to getcode only while webView1 is the visible
                                    // view, so scans made with an overlay open are dropped.
                                    content = content.replaceAll("\r", "");
                                    content = content.replaceAll("\n", "");
                                    content = content.replaceAll("\t", "");
                                    final String key = QrCodeHelper.GetGuidCode(content);

                                    if (WebActiveIndex == 1) {
                                        webView1.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(content) + "')", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(NewlandError error) {
                                    new JSHelper(WebviewActivity.this).alertText("扫码失败");
                                }
                            });
                            // The dialog closes as soon as the scan has started, not when the
                            // result arrives.
                            DialogHelper.getInstance().dismiss();
                        }
                    }

                    @Override
                    public void onError(NewlandError error) {
                        error.printStackTrace();
                        DialogHelper.getInstance().dismiss();
                    }

                });
            }

        };

        mHelper.getScannerManager(scannerCallback);
    }

    public void newlandPay() {
    }


    //web解析相机  照片选择
    private String mStatusStr = "";

    /**
     * The blocks below check resultCode and requestCode on their own and do not exclude each
     * other. RESULT_OK is -1, RESULT_CANCELED is 0 and 1 is RESULT_FIRST_USER, so a result can
     * pass through one of the first blocks and the final switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("WXAuth", "onActivityResult: " + resultCode + "==" + requestCode + "==" + data);
        super.onActivityResult(requestCode, resultCode, data);

        // Request 666666 returns a list of maps with TYPE and VALUE. Each VALUE is cleaned and
        // sent separately, so a result with three codes makes three getcode calls.
        if (resultCode == RESULT_OK && requestCode == 666666) {
            Bundle bundle = data.getExtras();
            // bundle.getSerializable("data") must hold an ArrayList of string maps, and each map
            // needs a VALUE entry, since replaceAll is called on it.
            @SuppressWarnings("unchecked")
            ArrayList<HashMap<String, String>> result = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data"); //返回的二维码信息

            for (HashMap<String, String> map : result) {
                Log.i("sunmiscan", map.get("TYPE"));
                Log.i("sunmiscan", map.get("VALUE"));
                String scanResult = map.get("VALUE").replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", "");
                final String key = QrCodeHelper.GetGuidCode(scanResult);


                // Below JELLY_BEAN_MR2 the page is only told to call back through callJS, and the
                // code itself is not passed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView1.loadUrl("javascript:callJS()");

                } else {
                    //读取到二维码信息时把二维码信息字符串传给web
                    if (WebActiveIndex == 1) {
                        webView1.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(scanResult) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else if (WebActiveIndex == 2) {
                        webView2.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(scanResult) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else if (WebActiveIndex == 3) {
                        webView3.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(scanResult) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
            }

        }

        // resultCode 1 carries the scan text in "code" and a second value in "change02". Request 0
        // sends the cleaned code to the visible view, and request 2 passes change02 to getResult.
        if (resultCode == 1) {
            String scanResult = data.getStringExtra("code");
            String result2 = data.getStringExtra("change02");
            // 处理扫描结果
            switch (requestCode) {
                case 0://扫描代表
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        webView1.loadUrl("javascript:callJS()");

                    } else {
                        //读取到二维码信息时把二维码信息字符串传给web
                        scanResult = scanResult.replaceAll("\r", "");
                        scanResult = scanResult.replaceAll("\n", "");
                        scanResult = scanResult.replaceAll("\t", "");
                        final String key = QrCodeHelper.GetGuidCode(scanResult);

                        if (WebActiveIndex == 1) {
                            webView1.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(scanResult) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        } else if (WebActiveIndex == 2) {
                            webView2.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(scanResult) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        } else if (WebActiveIndex == 3) {
                            webView3.evaluateJavascript("javascript:getcode('" + escapeJs(key) + "','" + escapeJs(scanResult) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    }
                    break;
                case 2: {
                    //另外一个页面的扫描
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        // change02 is placed between the parentheses without quotes, so the page
                        // receives it as a JavaScript expression, not as a string.
                        webView1.loadUrl("javascript:getResult(" + result2 + ")");

                    } else {
                        webView1.loadUrl("javascript:getResult(" + result2 + ")");
                    }
                }
                break;
            }

        }

        if (resultCode == RESULT_OK) {
            Log.d("IMAGE", "图片或拍照选择结果成功");
            // FILECHOOSER_RESULTCODE answers the single-Uri callback. If no callback is pending,
            // the method returns here and the Bluetooth switch below is not reached.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == uploadMessage)
                    return;
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                if (null == uploadMessageAboveL)
                    return;
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                // A picked file comes back as data.getData(). A camera capture with EXTRA_OUTPUT
                // has no data Uri, so imageUri is returned instead.
                if (result != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    Uri[] results = new Uri[]{imageUri};
                    uploadMessageAboveL.onReceiveValue(results);
                }

                uploadMessageAboveL = null;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Any cancelled activity result answers both pending file callbacks with null,
            // whichever request code it belongs to.
            Log.d("IMAGE", "图片或拍照选择结果失败" + data + "==0==" + requestCode);
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }


        switch (requestCode) {
            // The device list returns the address and name. The visible page gets the name through
            // getBT, the Bluetooth helper connects to the address, and both are saved through
            // ModifyConfig so openBlueTooth can read the stored value next time.
            case REQUEST_CONNECT_DEVICE:
                // 当DeviceListActivity返回与设备连接的信息
                if (resultCode == RESULT_OK) {
                    // 获得设备MAC地址
                    PermissionPurposeBanner.closePermissionPuprpose();
                    String address = data.getExtras().getString(
                            DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                    String strDevice = data.getExtras().getString(
                            DeviceListActivity.EXTRA_DEVICE_NAME);
                    Log.i("BTTorrazo", "选择的蓝牙设备：" + address + ":" + strDevice);

                    //展现相关已连接设备信息
                    if (WebActiveIndex == 1) {
                        webView1.evaluateJavascript("javascript:getBT('" + escapeJs(strDevice) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else if (WebActiveIndex == 2) {
                        webView2.evaluateJavascript("javascript:getBT('" + escapeJs(strDevice) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else if (WebActiveIndex == 3) {
                        webView3.evaluateJavascript("javascript:getBT('" + escapeJs(strDevice) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                    if (printHelper != null) {
                        printHelper.ConectDevice(address);
                    }
                    dbTorrazo.ModifyConfig(address, strDevice);
                }
                break;

            case REQUEST_ENABLE_BT:
                // 当请求开启蓝牙功能返回的信息
                if (resultCode == RESULT_OK) {
                    // Assumes openBlueTooth has already created printHelper, since only that
                    // method creates it before the enable request.
                    this.printHelper.ConnectPrinter();
                } else {
                    // 提示用户蓝牙功能没有启动

                    Toast.makeText(this, "蓝牙服务没有启动！", Toast.LENGTH_SHORT).show();
                }
                break;
            // After the user answers the battery-exemption screen with RESULT_OK, LoadIntent runs
            // again and can now reach the file chooser.
            case RUNBACK:
                if (resultCode == RESULT_OK) {
                    LoadIntent();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Clears only webView1's cache; passing true also removes the disk cache files.
     */
    public void clearWebViewCache() {
        // 配置清理缓存
        webView1.clearCache(true);
    }

    /**
     * Routes every page file request into select(). Each older openFileChooser overload stores a
     * single-Uri callback in uploadMessage, and onShowFileChooser stores the Uri-array callback in
     * uploadMessageAboveL.
     */
    private class TorrazoWebChromeClient extends WebChromeClient {

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            select();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            select();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            select();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // 重要提示，必须赋值
            uploadMessageAboveL = filePathCallback;
            select();
            // Returning true tells the WebView the app will answer filePathCallback itself, which
            // the cancel listener, the permission paths and onActivityResult do.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

}
