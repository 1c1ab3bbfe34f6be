/*
 * Hosts a LayaAir game engine view full screen and lays ad containers over it, linking runtime
 * permissions, analytics, WeChat login and pay results, sound and vibration to the game. onCreate
 * sets up helpers first. On API 29 and up it reads the OAID and, 200 ms later, starts the engine,
 * the overlay and tracking. Below 29 it starts the engine and overlay at once and asks for
 * permissions, whose results mPermissionListener routes by request code. EventBus events arrive
 * only between onStart and onStop, and pay results and returns to the foreground reach the game
 * script through ConchJNI.RunJS. checkApkUpdate loads config and checks the network, then starts
 * the engine on result 1 and otherwise finishes; a settings dialog comes back through
 * onActivityResult to retry.
 */
package game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BuildCompat;

import com.TorriNia.game.data.WechatPayCallback;
import com.TorriNia.game.event.SplashCloseEvent;
import com.TorriNia.game.event.WXLoginEvent;
import com.TorriNia.game.event.WxPayEvent;
import com.TorriNia.game.network.NetworkHandler;
import com.TorriNia.game.network.NetworkUtil;
import com.TorriNia.game.screenshot.ScreenShotActivity;
import com.TorriNia.game.util.AdUtil;
import com.TorriNia.game.util.LoadingDialog;
import com.TorriNia.game.util.LoadingInterface;
import com.TorriNia.game.util.SoundUtil;
import com.TorriNia.game.util.VibrateUtil;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.analytics.MobclickAgent;
import com.xiaowanzi.bqdz.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.InputStream;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadingInterface so game code can show and close a single reused loading dialog
 * through showGameLoading and closeGameLoadingDialog.
 */
public class MainActivity extends AppCompatActivity  implements LoadingInterface {

    //检查更新请求ID
    public static final int AR_CHECK_UPDATE   = 0x01;
    //权限设置页请求ID
    public static final int REQUEST_CODE_SETTING = 33;
    /**
     * Set only at the end of initEngine; onPause, onResume and onDestroy check it so they never
     * call mPlugin before the engine exists, for example during the 200 ms delay on API 29 and up.
     */
    boolean isLoad      = false;
    //插件对象
    private IPlugin mPlugin      = null;
    //插件环境代理类
    private IPluginRuntimeProxy mProxy       = null;

    public static String TAG = MainActivity.class.getSimpleName();


    /**
     * Request codes handed to AndPermission and read back in mPermissionListener; onCreate uses
     * START_WRITE_AND_PHONE_STATE below API 29 and requestSDPermission uses
     * WRITE_SD_CARD_REQUEST_CODE.
     */
    public static int WRITE_SD_CARD_REQUEST_CODE=101;
    public static int READ_PHONE_STATE = 102;
    public static int START_WRITE = 103;
    public static int START_WRITE_AND_PHONE_STATE = 104;


    private SoundUtil mSoundUtil;
    private VibrateUtil mVibrateUtil;
    private NetworkHandler mNetworkHandler;
    private FrameLayout mBannerContainer;
    private FrameLayout mSplashContainer;

    private FrameLayout mNativeBannerContainer;
    private FrameLayout mAdSplashContainer;


    private LoadingDialog mGameLoadingDialog;

    /**
     * 权限申请结果回调
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        // Only two codes lead to an action: the storage request opens the screenshot screen and
        // the combined request starts tracking; READ_PHONE_STATE and START_WRITE results are
        // ignored.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if(requestCode == WRITE_SD_CARD_REQUEST_CODE) {
                onSdPermissionSuccess();
            }else if(requestCode == READ_PHONE_STATE){
            }else if(requestCode == START_WRITE){
            }else if(requestCode == START_WRITE_AND_PHONE_STATE){
                Tracking.initWithKeyAndChannelId(GameApplication.getInstance(),getString(R.string.reyu_appkey),getString(R.string.reyu_channel));
            }
        }

        // If any denied permission is marked never-ask-again, the library's default dialog sends
        // the user to system settings with REQUEST_CODE_SETTING; onActivityResult has no case for
        // that code, so nothing runs on return.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。

            if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(MainActivity.this, REQUEST_CODE_SETTING).show();
            } else {

                // With storage granted, each request goes on as in onSucceed.
                if (deniedPermissions.size() == 1) {
                    // A single denial that is storage means the storage part failed, so only a
                    // toast shows; for example, the combined request with storage denied and phone
                    // state granted does not start tracking.
                    if (deniedPermissions.get(0).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Toast.makeText(MainActivity.this, "sd卡权限申请失败", Toast.LENGTH_LONG).show();
                    } else if (requestCode == WRITE_SD_CARD_REQUEST_CODE) {
                        onSdPermissionSuccess();
                    } else if (requestCode == START_WRITE_AND_PHONE_STATE) {
                        Tracking.initWithKeyAndChannelId(GameApplication.getInstance(),getString(R.string.reyu_appkey),getString(R.string.reyu_channel));
                    }

                } else if (deniedPermissions.size() == 2) {
                    // Both permissions of the combined request denied includes storage, so only
                    // the toast shows and tracking does not start.
                    Toast.makeText(MainActivity.this, "sd卡权限申请失败", Toast.LENGTH_LONG).show();

                }

            }

        }
    };


    /**
     * Filled asynchronously by getOaid's callback on API 29 and up; it stays null until then, or
     * for good if the SDK gives no supplier, so readers must accept null.
     */
    public static String OAID = null;

    /**
     * Created during activity construction on the main thread, so its delayed Runnable runs on the
     * UI thread; onDestroy clears its queue, which also cancels a pending engine start.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays null until addCustomContainer runs, hence the null check in onDestroy.
     */
    private AdUtil mAdUtil;

    //判断游戏主界面是否加载完成
    private boolean isGameLoadSucceed = false;
    //判断APP是否在前台
    private boolean isCurrentRunningForeground = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any setContentView, which here happens later in
        // initEngine.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs first so JSBridge can reach this activity and the sound and vibration helpers exist
        // before the game starts.
        initValues();

        fullScreenAdapter();
        manageOppoPush();

        // API 29 and up skips the runtime permission request and starts tracking after the delay.
        // Below 29, tracking starts once WRITE_EXTERNAL_STORAGE is granted, with or without
        // READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || BuildCompat.isAtLeastQ()) {
            // The OAID result arrives in its own callback, so OAID may still be null when the
            // delayed block below runs.
            getOaid();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initEngine();
                    addCustomContainer();
                    Tracking.initWithKeyAndChannelId(GameApplication.getInstance(),getString(R.string.reyu_appkey),getString(R.string.reyu_channel));
                }
            },200);

        } else {
            // Below API 29 the engine and overlay start at once while the permission request runs;
            // its result comes back through onRequestPermissionsResult.
            initEngine();
            addCustomContainer();

            AndPermission.with(this)
                    .requestCode(START_WRITE_AND_PHONE_STATE)
                    .permission("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .send();
        }

    }


    private void initValues() {
        // Receives the responses of the requests sent by getAccessToken and getUserInfo.
        mNetworkHandler = new NetworkHandler(this);
        JSBridge.mMainActivity = this;
        mSoundUtil = new SoundUtil();
        mVibrateUtil = new VibrateUtil(this);
    }


    public void initEngine() {
        // The proxy and both options are set before game_plugin_init(3), and the view is fetched
        // only after init.
        mProxy = new RuntimeProxy(this);

        mPlugin = new GameEngine(this);

        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        mPlugin.game_plugin_set_option("localize", "false");
        mPlugin.game_plugin_set_option("gameUrl", getResources().getString(R.string.gameURL));

        mPlugin.game_plugin_init(3);
        View gameView = mPlugin.game_plugin_get_view();

        // setContentView replaces all earlier content, so addCustomContainer must run after this;
        // otherwise the ad overlay it adds with addContentView would be removed.
        RelativeLayout gameContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.game_activity, null);
        FrameLayout layoutContent = gameContainer.findViewById(R.id.game_layout);
        layoutContent.addView(gameView);

        setContentView(gameContainer);
        isLoad      = true;


    }

    /**
     * 全面屏幕适配.
     */
    private void fullScreenAdapter() {
        // Hides the status and navigation bars and lets content draw under them, so the game fills
        // the whole screen.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false).init();
    }


    /**
     * 在原有界面上，添加广告容器等控件
     **/
    private void addCustomContainer() {
        // Inflated without a parent, then added over the whole window with MATCH_PARENT, stacked
        // above the game view.
        RelativeLayout container = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_container, null);
        mBannerContainer = container.findViewById(R.id.banner_container);
        mSplashContainer = container.findViewById(R.id.splash_container);
        mNativeBannerContainer = container.findViewById(R.id.native_banner_container);
        mAdSplashContainer = container.findViewById(R.id.ad_splash_container);
        getWindow().addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // AdUtil gets the banner, splash-ad and native-banner containers; mSplashContainer is kept
        // apart and hidden when a SplashCloseEvent arrives.
        mAdUtil = new AdUtil(mBannerContainer, MainActivity.this, mAdSplashContainer, mNativeBannerContainer);

        mAdUtil.showSplashAd("YOUR_SPLASH_PLACEMENT_ID");


    }


    /**
     * 检查网络连接状态.
     * @param context
     * @return
     */
    public boolean isOpenNetwork(final Context context) {
        /*
         * 本地调试时.不符合测试环境时进行网络检查的需求.
         */
        if(config.GetInstance().m_bCheckNetwork == false){
            // When config turns the network check off, the device is treated as online.
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection and falls through to false.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()
                && connManager.getActiveNetworkInfo().isConnected()) {
            return true;

        }
        return false;
    }

    /**
     * Both buttons cast context to Activity, so callers must pass one; "yes" opens wireless
     * settings with p_nType as request code, so returning lands in onActivityResult, and "no"
     * cancels and finishes the activity.
     */
    public void settingNetwork(final Context context, final int p_nType) {

        AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
        pBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p_pDialog, final int arg1) {
                try {
                    Intent intent = null;
                    //判断手机系统的版本  即API大于10 就是3.0或以上版本
                    String sdkVersion = Build.VERSION.SDK;
                    // Build.VERSION.SDK is the API level as a string; above 10 the public settings
                    // action is used, otherwise an explicit settings component.
                    if(Integer.valueOf(sdkVersion).intValue() > 10 ){
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    // Failures such as no activity matching the intent are only printed, and the
                    // dialog closes with nothing further happening.
                    e.printStackTrace();
                }
            }
        });
        pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alertdlg = pBuilder.create();
        // Outside touches do not dismiss it, but the back key can still cancel it, in which case
        // neither button action runs.
        alertdlg.setCanceledOnTouchOutside(false);
        alertdlg.show();
    }

    /**
     * 检查APK是否有更新
     * @param context
     * @param callback
     */
    public void checkApkUpdate(final Context context,final ValueCallback<Integer> callback){

        // When offline, the settings dialog uses AR_CHECK_UPDATE, so onActivityResult reruns the
        // whole check when the user returns.
        if(isOpenNetwork(context)) {
            // IsHandleUpdateAPK defaults to "0", which skips the updater and reports 1 straight
            // away; any other value lets AutoUpdateAPK decide the result.
            if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK","0"))) {
                Log.e("0", "==============Java流程 checkApkUpdate");

                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        // Passes the updater's value through unchanged; the caller treats 1 as go
                        // on.
                        callback.onReceiveValue(integer);
                    }
                });
            }else{
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }

        }else{
            settingNetwork(context,AR_CHECK_UPDATE);
        }
    }

    /**
     * Loads /assets/config.ini from the classpath into config before checking, because
     * isOpenNetwork and the update flag both read it.
     */
    public void checkApkUpdate(final Context context){
        //引擎初始化之前先尝试加载配置文件.
        InputStream pFileInputStream = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(pFileInputStream);

        //检查APK更新
        checkApkUpdate(context,new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // Result 1 starts the engine; any other value closes the activity.
                if(integer == 1){
                    initEngine();
                }else{
                    finish();
                }
            }
        });
    }

    /**
     * Only AR_CHECK_UPDATE is handled: coming back from network settings repeats the config load
     * and the update check, which may show the network dialog again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case AR_CHECK_UPDATE:
                checkApkUpdate(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad) {
            mPlugin.game_plugin_onPause();
        }
        // Analytics session pause, paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
        // mSoundUtil is always set in initValues, so it is released without a check.
        mSoundUtil.relaseSound();
        if (mAdUtil != null) {
            mAdUtil.onDestroy();
        }
        // Drops pending Runnables, including the delayed engine start if the activity dies within
        // 200 ms.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys get the default handling only.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Delivered on the main thread; result 1 carries a login code that is exchanged for a token,
     * and other results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginEvent event) {
        //login TOKEN
        if (event.getResult() == 1) {
            getAccessToken(event.getCode());
        }
    }

    /**
     * ERR_OK sends a receipt with status 0 and the order id kept in JSBridge.sOrderId, ERR_COMM a
     * receipt with status -1 and no order id, and a user cancel an error with the localized tip;
     * other codes send nothing, and each payload sits inside single quotes in the script string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxPayEvent event) {
        switch (event.getResult()) {
            case BaseResp.ErrCode.ERR_OK:
                String json = new Gson().toJson(WechatPayCallback.createData(0, JSBridge.sOrderId, 2));
                ConchJNI.RunJS("natvieCallJs('receipt','" + json + "')");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                json = new Gson().toJson(WechatPayCallback.createData(-1, 2));
                ConchJNI.RunJS("natvieCallJs('receipt','" + json + "')");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ConchJNI.RunJS("natvieCallJs('error','" + getResources().getString(R.string.wx_pay_cancel_tip) + "')");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SplashCloseEvent event) {
        // Marks the game as loaded so later returns to the foreground notify the script, and hides
        // the splash container.
        isGameLoadSucceed = true;
        mSplashContainer.setVisibility(View.GONE);
    }

    private void getAccessToken(String code) {
        // Builds the token-exchange URL from string resources and the login code; the reply goes
        // to mNetworkHandler.
        String urlString = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                getResources().getString(R.string.wx_appid),
                getResources().getString(R.string.wx_secret),
                code);
        NetworkUtil.sendWxAPI(mNetworkHandler, urlString, 1);
    }

    public void getUserInfo(String accessToken, String openid) {
        String urlString = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openid);
        // Same handler as getAccessToken; this request is marked 4 where the token request uses 1.
        NetworkUtil.sendWxAPI(mNetworkHandler, urlString, 4);
    }

    public SoundUtil getSoundUtil() {
        return mSoundUtil;
    }

    public VibrateUtil getVibrateUtil() {
        return mVibrateUtil;
    }

    private void manageOppoPush() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands system permission results to AndPermission, which calls mPermissionListener with
        // the request code; without this neither callback runs.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, mPermissionListener);
    }

    /**
     * 请求sd卡读写权限
     */
    public void requestSDPermission() {


        // On grant, onSdPermissionSuccess opens ScreenShotActivity.
        AndPermission.with(MainActivity.this)
                .requestCode(WRITE_SD_CARD_REQUEST_CODE) //回调时用该requestCode区分请求。
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .send();

    }

    public void onSdPermissionSuccess() {
        Intent intent = new Intent(this, ScreenShotActivity.class);
        startActivity(intent);
    }


    @Override
    public void closeGameLoadingDialog() {
        // The dialog is created lazily by showGameLoading, so it may not exist yet.
        if (mGameLoadingDialog != null) {
            mGameLoadingDialog.closeDialog();
        }
    }

    @Override
    public void showGameLoading(boolean tag, String txt) {
        // Nothing is shown on a window that is closing.
        if (isFinishing()) {
            return;
        }
        // Only the first call applies txt and tag; later calls just show the same dialog again, so
        // a new text or cancel flag is ignored.
        if (mGameLoadingDialog == null) {
            mGameLoadingDialog = new LoadingDialog(MainActivity.this).builder();
            mGameLoadingDialog.setDialogText(txt);
            mGameLoadingDialog.setCancelable(tag);
            mGameLoadingDialog.show();
        } else if (!mGameLoadingDialog.isShowing()) {
            mGameLoadingDialog.show();
        }
    }

    public AdUtil getAdUtil() {
        return mAdUtil;
    }


    private void getOaid() {

        // The listener keeps the OAID in the static field; a null supplier leaves it unchanged.
        MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier == null) {
                    return;
                }
                OAID = idSupplier.getOAID();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Register here and unregister in onStop, so events posted while stopped do not reach this
        // activity.
        EventBus.getDefault().register(this);
        // isCurrentRunningForeground is false only if the last onStop found the app process in the
        // background, so this fires on a return from the background, not from another screen of
        // this app; the script is told only once the game has loaded.
        if(!isCurrentRunningForeground && !isFinishing()){
            if(isGameLoadSucceed)ConchJNI.RunJS("natvieCallJs('splash','0')");
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        // Music is released on every stop, including when another screen of this app covers this
        // one.
        mSoundUtil.relaseMusic();

        // Stores the result for the next onStart check.
        if((isCurrentRunningForeground = isRunningForeground()) == false){
            Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }


    /**
     * Scans the running processes for this app's process name with IMPORTANCE_FOREGROUND; no match
     * returns false.
     */
    public boolean isRunningForeground () {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcessInfo.processName.equals(this.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }
}
