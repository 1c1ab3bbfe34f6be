/*
 * Static entry points called by the game engine. Ad calls run on the UI thread against the main
 * activity's AdUtil with one shared callback that answers through callJs. WeChat login and pay
 * build SDK requests whose answers arrive through the wxapi activities. Sound, vibration and
 * screenshot calls go to helpers on MainActivity. Most methods dereference mMainActivity, so it
 * must be set before they are called.
 */
package game;

import com.TorriNia.game.event.SplashCloseEvent;
import com.TorriNia.game.util.AdUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaowanzi.bqdz.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

import layaair.game.browser.ConchJNI;

/**
 * The game's way into Java: the game calls these static methods, and Java answers it through
 * natvieCallJs.
 */
public class JSBridge {
    /**
     * Assigned from outside this class; any ad, WeChat, screenshot, sound or vibrate call made
     * while it is null throws.
     */
    public static MainActivity mMainActivity = null;
    //微信支付的订单号, read by MainActivity when WeChat answers the pay request
    public static String sOrderId;

    /**
     * One callback is shared by every ad call, so the game tells results apart only by event name
     * and by the action or code in the payload.
     */
    private static final AdUtil.AdCallback sAdCallback = new AdUtil.AdCallback() {
        @Override
        public void onPlay(String action) {
            callJs("play", action);
        }

        @Override
        public void onError(int errCode, String action) {
            // Builds the payload by hand: code 3 with action revive gives
            // {"code":3,"msg":"revive"}.
            callJs("error", "{\"code\":" + errCode + ",\"msg\":\"" + action + "\"}");
        }

        @Override
        public void onReward(int code, String action) {
            callJs("reward", "{\"code\":" + code + ",\"action\":\"" + action + "\"}");
        }
    };

    /** Answers the game: natvieCallJs(name, payload). */
    public static void callJs(String name, String payload) {
        // The payload is spliced between single quotes, so callJs("play","revive") runs
        // natvieCallJs('play','revive') in the engine.
        ConchJNI.RunJS("natvieCallJs('" + name + "','" + payload + "')");
    }

    private static void runOnUi(final Consumer<AdUtil> task) {
        // AdUtil is fetched only when the posted task runs on the UI thread, so calls from the
        // engine's thread never touch ad views directly.
        mMainActivity.runOnUiThread(() -> task.accept(mMainActivity.getAdUtil()));
    }

    // 激励视频
    public static void preLoadVideo(final String fromKey) {
        runOnUi(ad -> ad.preLoadVideo(sAdCallback, AdUtil.TOPON_REWARD_ID, mMainActivity, fromKey));
    }

    public static void showVideo(final String fromKey) {
        runOnUi(ad -> ad.showVideo(sAdCallback, mMainActivity, AdUtil.TOPON_REWARD_ID, fromKey));
    }

    // banner
    public static void showBanner(final double horizontalPercent, final double verticalPercent, final float ratio) {
        runOnUi(ad -> ad.showBanner(AdUtil.TOPON_BANNER, horizontalPercent, verticalPercent, ratio));
    }

    public static void hideBanner() {
        runOnUi(ad -> ad.hideBanner(AdUtil.TOPON_BANNER));
    }

    // 插屏（页）和插屏（全）
    public static void preLoadInterstitialAd() {
        runOnUi(ad -> ad.preLoadInterstitialAd(sAdCallback, mMainActivity, AdUtil.TOPON_INTERSTITIAL_AD));
    }

    public static void showInterstitial() {
        runOnUi(ad -> ad.showInterstitial(sAdCallback, mMainActivity, AdUtil.TOPON_INTERSTITIAL_AD));
    }

    public static void preLoadInterstitialFullAd() {
        runOnUi(ad -> ad.preLoadInterstitialFullAd(sAdCallback, mMainActivity, AdUtil.TOPON_INTERSTITIAL_AD));
    }

    public static void showInterstitialFull() {
        runOnUi(ad -> ad.showInterstitialFull(sAdCallback, mMainActivity, AdUtil.TOPON_INTERSTITIAL_AD));
    }

    // 原生广告
    public static void createNativeAd() {
        runOnUi(ad -> ad.createNativeAd(AdUtil.TOPON_NATIVE_AD));
    }

    public static void loadNativeAd() {
        runOnUi(ad -> ad.loadNativeAd());
    }

    public static void showNativeAd(final double verticalPercent) {
        runOnUi(ad -> ad.showNativeAd(verticalPercent));
    }

    public static void hideNative() {
        runOnUi(ad -> ad.hideNative());
    }

    /**
     * 游戏主界面加载完成: the splash cover goes.
     */
    public static void gameLoaded() {
        EventBus.getDefault().post(new SplashCloseEvent());
    }

    // 微信登录
    public static void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        createWXAPI().sendReq(req);
    }

    /**
     * 微信支付: payParams is the JSON of the order's pay parameters from the game's server.
     */
    public static void wxPay(String orderId, String payParams) throws JSONException {
        // Set before parsing, so it changes even when the parameters below fail. Each call
        // overwrites it, so only the latest order is kept.
        sOrderId = orderId;
        // A missing key makes getString throw JSONException to the caller, and then no request is
        // sent.
        JSONObject json = new JSONObject(payParams);
        PayReq req = new PayReq();
        req.appId = json.getString("appid");
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        createWXAPI().sendReq(req);
    }

    private static IWXAPI createWXAPI() {
        String appId = mMainActivity.getString(R.string.wx_appid);
        IWXAPI api = WXAPIFactory.createWXAPI(mMainActivity, appId, true);
        // A new API object is created and registered on every login or pay call, with the app id
        // from resources.
        api.registerApp(appId);
        return api;
    }

    // 截图
    public static void screenShot() {
        // Only asks MainActivity for storage permission; as ScreenshotTest shows, the screenshot
        // screen starts once permission is granted.
        mMainActivity.runOnUiThread(() -> mMainActivity.requestSDPermission());
    }

    // 声音和震动
    public static void playMusic(String path) {
        // Sound and vibrate calls run on the caller's thread, unlike the ad calls.
        mMainActivity.getSoundUtil().playMusic(path);
    }

    public static void playSound(String path) {
        mMainActivity.getSoundUtil().playSound(path);
    }

    public static void vibrate(long milliseconds) {
        mMainActivity.getVibrateUtil().vibrate(milliseconds);
    }

    public static String getOAID() {
        return MainActivity.OAID;
    }
}
