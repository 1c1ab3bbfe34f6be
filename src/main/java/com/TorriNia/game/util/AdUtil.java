/*
 * Wraps the AnyThink ad SDK for one screen: rewarded video, a banner, two independent interstitial
 * slots, a splash ad and a native ad, each placed into containers passed to the constructor. The
 * full-screen formats share one pattern: a preload caches an ad quietly, while a show plays a
 * ready ad or else opens the loading dialog and loads with preTag false, so the listener shows the
 * ad as soon as it arrives. Results go back through AdCallback, and the reward result is the
 * shared csjRewardCode field, which the video listener sets during playback and reads on close.
 * For native ads, createNativeAd must run once before loadNativeAd, showNativeAd or hideNative,
 * because it creates atNatives.
 */
package com.TorriNia.game.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.google.gson.Gson;

import game.JSBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 该类为N个广告公用类
 */

public class AdUtil {
    /**
     * Public unit ids for callers to pass in as codeId; every load and show method here takes the
     * unit id as a parameter.
     */
    public static final String TOPON_BANNER = "YOUR_TOPON_BANNER_ID";
    public static final String TOPON_INTERSTITIAL_AD = "YOUR_TOPON_INTERSTITIAL_ID";
    public static final String TOPON_SPLASH_AD = "YOUR_TOPON_SPLASH_ID";
    public static final String TOPON_REWARD_ID = "YOUR_TOPON_REWARD_ID";
    public static final String TOPON_NATIVE_AD = "YOUR_TOPON_NATIVE_ID";


    /**
     * The banner container holds mBannerView, the splash container is handed to the splash ad, and
     * the native container holds anyThinkNativeAdView.
     */
    private FrameLayout mBannerContainer, mSplashFl, nativeBannerContainer;
    private ATBannerView mBannerView;

    /**
     * Every show call casts this to Activity, so the constructor must be given an Activity.
     */
    private Context mContext;
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Two separate slots with their own listener classes, so loading or showing one interstitial
     * never replaces the other's cached ad.
     */
    private ATInterstitial mInterstitialAd, mInterstitialAdFull;
    private ATSplashAd splashAd;

    /**
     * Starts at -1 and is reset to -1 on each load and at each play start; play end or the reward
     * callback sets it to 0, and the close callback passes the current value to
     * AdCallback.onReward.
     */
    private int csjRewardCode = -1;// -1失败,0成功
    /**
     * The native view gets this padding on all four sides.
     */
    private int padding = DensityUtil.dp2px(10);
    /**
     * Chosen so that the native view, with its padding on top and bottom, totals 240dp; at density
     * 3, padding is 30px and this is 720 - 60 = 660px.
     */
    private int adViewHeight = DensityUtil.dp2px(240) - padding * 2;

    public AdUtil(FrameLayout banner, Context context, FrameLayout mFlAdContainer, FrameLayout nativeBannerContainer) {
        mBannerContainer = banner;
        mContext = context;
        mSplashFl = mFlAdContainer;
        this.nativeBannerContainer = nativeBannerContainer;
    }

    /**
     * Releases only the splash ad and the banner; the interstitials, the rewarded video and the
     * native ad are not released here.
     */
    public void onDestroy() {
        if (splashAd != null) {
            splashAd.onDestory();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    /**
     * 预加载视频广告
     */
    public void preLoadVideo(AdCallback adCallback, String codeId, LoadingInterface loadingDialog, final String fromKey) {
        // preTag true makes the listener only cache the ad: it neither shows it on load nor
        // touches the loading dialog.
        loadVideo(true, adCallback, codeId, loadingDialog, fromKey);
    }
    /**
     * Each call replaces mRewardVideoAd with a new instance, and the listeners read that field, so
     * they act on whichever instance was created last.
     */
    private void loadVideo(boolean preTag, AdCallback adCallback, String codeId, LoadingInterface loadingDialog, final String fromKey) {
        mRewardVideoAd = new ATRewardVideoAd(mContext, codeId);
        mRewardVideoAd.setAdListener(new MyATRewardVideoListener(preTag, loadingDialog, adCallback, fromKey));
        mRewardVideoAd.load();
        csjRewardCode = -1;
    }

    /**
     * 显示视频广告
     */
    public void showVideo(AdCallback adCallback, LoadingInterface loadingDialog, String codeId, final String fromKey) {

        // A ready ad gets a fresh listener carrying this call's callback and fromKey; otherwise
        // the dialog opens and an on-demand load shows the ad from onRewardedVideoAdLoaded.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.setAdListener(new MyATRewardVideoListener(false, loadingDialog, adCallback, fromKey));
            mRewardVideoAd.show((Activity) mContext);
        } else {
            loadingDialog.showGameLoading(false, "");
            loadVideo(false, adCallback, codeId, loadingDialog, fromKey);
        }
    }

    /**
     * isPreLoad decides two things: whether a successful load plays the ad at once, and whether
     * the loading dialog is closed on load or failure.
     */
    public class MyATRewardVideoListener implements ATRewardVideoListener {

        private boolean isPreLoad;
        private LoadingInterface mLoadingDialog;
        private AdCallback mCallback;
        private String mFromKey;

        public MyATRewardVideoListener(boolean isPreLoad, LoadingInterface loadingDialog, AdCallback callback, String fromKey) {
            this.isPreLoad = isPreLoad;
            mLoadingDialog = loadingDialog;
            mCallback = callback;
            mFromKey = fromKey;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // Only an on-demand load closes the dialog and plays the ad; a preload just leaves it
            // cached for the next showVideo.
            if (!isPreLoad) {
                mLoadingDialog.closeGameLoadingDialog();
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show((Activity) mContext);
                }
            }
            LogUtil.log("onRewardedVideoAdLoaded--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            if (!isPreLoad) {
                mLoadingDialog.closeGameLoadingDialog();
            }
            // Load and play failures both report the fixed code -100; the SDK's own code and
            // description appear only in the message.
            int errorCode = -100;
            String msg = "video load unknown error";
            if (adError != null) {
                msg = "video load error:code=" + adError.getCode() + "--msg=" + adError.getDesc();
            }
            mCallback.onError(errorCode, msg);
            LogUtil.log("onRewardedVideoAdFailed--msg=" + msg);
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            // Resetting here keeps a 0 left over from an earlier ad from counting for this one.
            csjRewardCode = -1;
            mCallback.onPlay(mFromKey);
            LogUtil.log("onRewardedVideoAdPlayStart--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            // Reaching the end of playback counts as earned, the same as onReward.
            csjRewardCode = 0;
            LogUtil.log("onRewardedVideoAdPlayEnd--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            int errorCode = -100;
            String msg = "video play unknown error";
            if (adError != null) {
                msg = "video play error:code=" + adError.getCode() + "--msg=" + adError.getDesc();
            }
            mCallback.onError(errorCode, msg);
            if (!isPreLoad) {
                mLoadingDialog.closeGameLoadingDialog();
            }
            LogUtil.log("onRewardedVideoAdPlayFailed--msg=" + msg);
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            // Reports -1 if the user closed the ad before it ended or rewarded, and 0 otherwise;
            // the caller decides what to grant.
            mCallback.onReward(csjRewardCode, mFromKey);
            LogUtil.log("onRewardedVideoAdClosed--preTag=" + isPreLoad);
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            LogUtil.log("onRewardedVideoAdPlayClicked--preTag=" + isPreLoad);
        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            csjRewardCode = 0;
            LogUtil.log("onReward--preTag=" + isPreLoad);
        }
    }

    private boolean hasHandleJump = false;
    private boolean bannerLoader = false;
    /**
     * Ratio of the banner created by the last showBanner that had to load one.
     */
    private float currentRate;

    // Banner
    // 加载banner
    public void loadBanner(final boolean preTag, final String codeId, final float ratio) {
        Log.i("topon", "banner_loadBanner");
        // Releases and clears any earlier banner so that only one banner view is in the container.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerContainer.removeAllViews();

        mBannerView = new ATBannerView(mContext);
        int width = DensityUtil.getWindowWidth();
        // The banner is as tall as the window width divided by ratio; for example, 1080px / 6.4
        // gives 168px.
        int height = (int) (width / ratio);
        // 显示banner
        mBannerContainer.setVisibility(View.VISIBLE);
        // The banner is window width, and the ratio sets its height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        mBannerContainer.addView(mBannerView, lp);


        mBannerView.setUnitId(codeId);
        //设置广告监听器
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                //广告加载完毕
                bannerLoader = true;
            }

            @Override
            public void onBannerFailed(AdError adError) {
                String info = "";
                if (adError != null) {
                    info = "code=" + adError.getCode() + "--desc=" + adError.getDesc();
                }
                LogUtil.log("onBannerFailed---info:" + info);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                LogUtil.log("onBannerClicked");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                LogUtil.log("onBannerShow");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                LogUtil.log("onBannerClose");
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                LogUtil.log("onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                String info = "";
                if (adError != null) {
                    info = "code=" + adError.getCode() + "--desc=" + adError.getDesc();
                }
                LogUtil.log("onBannerAutoRefreshFail---info:" + info);
            }
        });

        // The flag is cleared after the load is requested; a preloaded banner stays GONE until
        // showBanner makes it visible.
        mBannerView.loadAd();
        bannerLoader = false;
        if (preTag) {
            mBannerView.setVisibility(View.GONE);
        } else {
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    private String bannerCodeId;

    /**
     * The position is set as a fraction of the window: leftMargin is width times
     * mHorizontalPercent, and the top is either the parent's bottom or height times
     * mVerticalPercent. On a 1080x1920 window, 0.1 and 0.5 give left 108 and top 960. The
     * container's layout params must be RelativeLayout.LayoutParams, or the cast fails.
     */
    public void showBanner(final String posId, double mHorizontalPercent, double mVerticalPercent,
                           float ratio) {
        Log.i("topon", "showbanner");
        bannerCodeId = posId;
        RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams) mBannerContainer.getLayoutParams();
        mainLayoutParams.leftMargin = (int) (DensityUtil.getWindowWidth() * mHorizontalPercent);
        // The cast truncates toward zero, so any value from just above -2 up to -1 selects bottom
        // alignment; -1.5 does too.
        if ((int) mVerticalPercent == -1) {
            // 以底部作为基准
            mainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        } else {
            // Clearing the bottom rule is required when switching from bottom alignment to a top
            // margin, because the rule would otherwise still apply.
            mainLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainLayoutParams.topMargin = (int) (DensityUtil.getWindowHeight() * mVerticalPercent);
        }

        // An existing banner is simply shown again, with no new request, so posId and ratio are
        // ignored in that case; the parent is also made visible in case it was hidden.
        if (mBannerView != null) {
            mBannerView.setVisibility(View.VISIBLE);
            if (mBannerView.getParent() != null) {
                ((ViewGroup) mBannerView.getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            // 0 and -1 both fall back to 6.4, which gives a 168px banner on a 1080px-wide window.
            if (ratio == 0 || ratio == -1) {
                ratio = 6.4f;
            }
            currentRate = ratio;
            loadBanner(false, posId, ratio);
        }
    }

    // 隐藏
    public void hideBanner(String posId) {
        // posId is ignored: only the banner view is hidden, and it is kept so the next showBanner
        // reuses it rather than loading again.
        Log.i("topon", "banner_hide");
        if (mBannerView != null) {
            mBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * 插屏（页）
     */
    public void preLoadInterstitialAd(AdCallback adCallback, LoadingInterface loadingDialog, String codeId) {
        // Loads with preTag true, so a successful load only caches the ad.
        loadInterstitial(true, adCallback, loadingDialog, codeId);
    }

    /**
     * Replaces mInterstitialAd each time; its listener reads that field when the load finishes.
     */
    private void loadInterstitial(boolean preTag, AdCallback adCallback, LoadingInterface loadingDialog, String codeId) {
        mInterstitialAd = new ATInterstitial(mContext, codeId);
        mInterstitialAd.setAdListener(new MyATInterstitialListener(preTag, adCallback, loadingDialog, codeId));
        mInterstitialAd.load();
    }

    public void showInterstitial(AdCallback adCallback, LoadingInterface loadingDialog, String codeId) {
        // The ready path opens no dialog, so its listener is made with preTag true and never
        // closes one; the other path opens the dialog and loads with preTag false.
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.setAdListener(new MyATInterstitialListener(true, adCallback, loadingDialog, codeId));
            mInterstitialAd.show((Activity) mContext);
        } else {
            loadingDialog.showGameLoading(false, "");
            loadInterstitial(false, adCallback, loadingDialog, codeId);
        }
    }

    /**
     * fromKey here receives the unit id, which is passed to onPlay and reused for the reload when
     * the ad closes.
     */
    public class MyATInterstitialListener implements ATInterstitialListener {

        private boolean mPreTag;
        private AdCallback mCallback;
        private LoadingInterface mLoadingInterface;
        private String fromKey;

        public MyATInterstitialListener(boolean preTag, AdCallback callback, LoadingInterface loadingInterface, String fromKey) {
            this.mPreTag = preTag;
            this.mCallback = callback;
            mLoadingInterface = loadingInterface;
            this.fromKey = fromKey;
        }


        @Override
        public void onInterstitialAdLoaded() {
            // The dialog is closed even if the ad turns out not to be ready; in that case nothing
            // is shown and the callback gets no event.
            if (!mPreTag) {
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show((Activity) mContext);
                }
                mLoadingInterface.closeGameLoadingDialog();
            }
        }


        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Both load and play failures of this interstitial report the fixed code -101.
            int errorCode = -101;
            String msg = "interstitialAd load unknown error";
            if (adError != null) {
                msg = "interstitialAd load error:code=" + adError.getCode() + "--msg=" + adError.getDesc();
            }
            mCallback.onError(errorCode, msg);
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();
            }
            LogUtil.log("onInterstitialAdLoadFail--msg==" + msg);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            // Both this and onInterstitialAdVideoStart call onPlay, so a video interstitial can
            // report onPlay twice.
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // Closing starts a quiet preload with the same unit id, so the next showInterstitial
            // usually finds a ready ad.
            preLoadInterstitialAd(mCallback, mLoadingInterface, fromKey);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            int errorCode = -101;
            String msg = "interstitialAd play unknown error";
            if (adError != null) {
                msg = "interstitialAd play error:code=" + adError.getCode() + "--msg=" + adError.getDesc();
            }
            mCallback.onError(errorCode, msg);
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();
            }
            LogUtil.log("onInterstitialAdVideoError--msg==" + msg);
        }
    }

    /**
     * 插屏（全）
     */
    public void preLoadInterstitialFullAd(AdCallback adCallback, LoadingInterface loadingDialog, String codeId) {
        // Same flow as preLoadInterstitialAd, but on mInterstitialAdFull.
        loadFullInterstitial(true, adCallback, loadingDialog, codeId);
    }

    private void loadFullInterstitial(boolean preTag, AdCallback adCallback, LoadingInterface loadingDialog, String codeId) {
        // Uses the full slot only, so the two interstitial slots load and reload independently.
        mInterstitialAdFull = new ATInterstitial(mContext, codeId);
        mInterstitialAdFull.setAdListener(new MyATInterstitialFullListener(preTag, adCallback, loadingDialog, codeId));
        mInterstitialAdFull.load();
    }

    public void showInterstitialFull(AdCallback adCallback, LoadingInterface loadingDialog, String codeId) {
        // Same as showInterstitial: a ready ad is shown with a preTag true listener; otherwise the
        // dialog opens and an on-demand load follows.
        if (mInterstitialAdFull != null && mInterstitialAdFull.isAdReady()) {
            mInterstitialAdFull.setAdListener(new MyATInterstitialFullListener(true, adCallback, loadingDialog, codeId));
            mInterstitialAdFull.show((Activity) mContext);
        } else {
            loadingDialog.showGameLoading(false, "");
            loadFullInterstitial(false, adCallback, loadingDialog, codeId);
        }
    }

    /**
     * Matches MyATInterstitialListener step for step, but reads and refreshes mInterstitialAdFull
     * instead of mInterstitialAd.
     */
    public class MyATInterstitialFullListener implements ATInterstitialListener {

        private boolean mPreTag;
        private AdCallback mCallback;
        private LoadingInterface mLoadingInterface;
        private String fromKey;

        public MyATInterstitialFullListener(boolean preTag, AdCallback callback, LoadingInterface loadingInterface, String fromKey) {
            this.mPreTag = preTag;
            this.mCallback = callback;
            mLoadingInterface = loadingInterface;
            this.fromKey = fromKey;
        }

        @Override
        public void onInterstitialAdLoaded() {
            // Only an on-demand load shows the ad and closes the dialog; the dialog is closed even
            // when the ad is not ready.
            if (!mPreTag) {
                if (mInterstitialAdFull.isAdReady()) {
                    mInterstitialAdFull.show((Activity) mContext);
                }
                mLoadingInterface.closeGameLoadingDialog();
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            // Uses the same -101 code as the other slot, so the callback cannot tell which slot
            // failed from the code alone.
            int errorCode = -101;
            String msg = "interstitialAd load unknown error";
            if (adError != null) {
                msg = "interstitialAd load error:code=" + adError.getCode() + "--msg=" + adError.getDesc();
            }
            mCallback.onError(errorCode, msg);
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();
            }
            LogUtil.log("onInterstitialAdLoadFail--msg==" + msg);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            // As in the other listener, a video interstitial can report onPlay here and again at
            // video start.
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            // Closing the full ad preloads it again with the same unit id.
            preLoadInterstitialFullAd(mCallback, mLoadingInterface, fromKey);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            mCallback.onPlay(fromKey);
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            // Play errors also report -101, and the SDK details appear only in the message.
            int errorCode = -101;
            String msg = "interstitialAd play unknown error";
            if (adError != null) {
                msg = "interstitialAd play error:code=" + adError.getCode() + "--msg=" + adError.getDesc();
            }
            mCallback.onError(errorCode, msg);
            if (!mPreTag) {
                mLoadingInterface.closeGameLoadingDialog();
            }
            LogUtil.log("onInterstitialAdVideoError--msg==" + msg);
        }
    }

    /**
     * 开屏
     */
    public void showSplashAd(String codeId) {
        // The ad is given the splash container to draw into; both the no-ad callback and the
        // dismiss callback end in jumpToMainActivity.
        splashAd = new ATSplashAd((Activity) mContext, mSplashFl, codeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                //当开屏广告缓存加载成功时回调
                LogUtil.log("splash_onAdLoaded");
            }

            @Override
            public void onNoAdError(AdError adError) {
                String msg = "";
                if (null != adError) {
                    msg = "code==" + adError.getCode() + "desc==" + adError.getDesc();
                }
                LogUtil.log("splash_onNoAdError_info:" + msg);
                // If no ad is available, the splash is torn down at once so the game is not left
                // waiting behind an empty container.
                jumpToMainActivity();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogUtil.log("splash_onAdShow");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                LogUtil.log("splash_onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                LogUtil.log("splash_onAdDismiss");
                jumpToMainActivity();
            }

            @Override
            public void onAdTick(long l) {
                LogUtil.log("splash_onAdTick");
            }
        });
    }

    /**
     * Clears the splash container and releases the splash ad; it starts no activity here.
     */
    public void jumpToMainActivity() {
        mSplashFl.removeAllViews();
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }

    /**
     * 原生广告
     */
    private ATNativeAdView anyThinkNativeAdView;
    // 创建广告请求对象
    private ATNative atNatives;
    // 原生广告资源
    private NativeAd mNativeAd;
    // 原生广告渲染器
    private final NativeDemoRender anyThinkRender = new NativeDemoRender(JSBridge.mMainActivity);

    /**
     * Creates the request object and sizes the ad from the window width minus both paddings and
     * adViewHeight; at 1080px wide and density 3, that is 1020 x 660 inside a 720px-tall view. The
     * view is reused across calls but added again here, and Android rejects adding a view that
     * already has a parent, so this should run once.
     */
    public void createNativeAd(final String adUnitId) {
        // 初始化广告mATNative对象
        atNatives = new ATNative(JSBridge.mMainActivity, adUnitId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtil.log("topon_load onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                if (adError != null) {
                    LogUtil.log("adError_desc==" + new Gson().toJson(adError));
                }
                LogUtil.log("topon_load onNativeAdLoadFail");
            }
        });
        final Map<String, Object> localMap = new HashMap<>();

        localMap.put("key_width", DensityUtil.getWindowWidth() - padding * 2);      // 单位是px
        localMap.put("key_height", adViewHeight);  // 单位是px
        atNatives.setLocalExtra(localMap);
        // The view is created only once and reused across requests, so the listeners and the
        // renderer always target the same view.
        if (null == anyThinkNativeAdView) {
            anyThinkNativeAdView = new ATNativeAdView(JSBridge.mMainActivity);
        }
        anyThinkNativeAdView.setPadding(padding, padding, padding, padding);
        anyThinkNativeAdView.setVisibility(View.GONE);
        nativeBannerContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(JSBridge.mMainActivity.getResources().getDisplayMetrics().widthPixels, adViewHeight + padding * 2));

    }

    public void loadNativeAd() {
        // The dislike close removes the view from its parent, so it is attached again before the
        // next request.
        if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() == null) {
            nativeBannerContainer.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(JSBridge.mMainActivity.getResources().getDisplayMetrics().widthPixels, adViewHeight + padding * 2));
        }
        // Only requests an ad; showNativeAd later takes whatever the SDK has cached.
        atNatives.makeAdRequest();
    }


    public void showNativeAd(double mVerticalPercent) {
        // Takes the ad the SDK has cached, or null if no ad is ready yet.
        final NativeAd nativeAd = atNatives.getNativeAd();

        nativeBannerContainer.setVisibility(View.VISIBLE);
        anyThinkNativeAdView.setVisibility(View.VISIBLE);
        // The view sits in a FrameLayout, so the cast holds; its top is window height times
        // mVerticalPercent, for example 1920 * 0.7 = 1344px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) anyThinkNativeAdView.getLayoutParams();

        layoutParams.topMargin = (int) (DensityUtil.getWindowHeight() * mVerticalPercent);
        // The container and view were made visible above; with no cached ad they are hidden again
        // in the else branch.
        if (null != nativeAd) {
            LogUtil.log("xxl_topon", "showNativeAd");
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    LogUtil.log("xxl_topon", "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                    LogUtil.log("xxl_topon", "native ad onAdClicked:\n" + atAdInfo.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                    LogUtil.log("xxl_topon", "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                    LogUtil.log("xxl_topon", "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                    LogUtil.log("xxl_topon", "native ad onAdVideoProgress:" + i);
                }
            });
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    LogUtil.log("xxl_topon", "native ad onAdCloseButtonClick");
                    // The view is detached from its parent as well as hidden; loadNativeAd
                    // attaches it again before the next request.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    nativeBannerContainer.setVisibility(View.GONE);
                    anyThinkNativeAdView.setVisibility(View.GONE);
                }
            });
            // Render errors are only logged; the view is still made visible and prepared
            // afterwards.
            try {
                LogUtil.log("xxl_topon", "renderAdView");
                mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
            } catch (Exception e) {
                LogUtil.log("xxl_topon", "Exception" + e.getMessage());
            }
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            // Registers the renderer's click view with the ad so clicks on it are handled as ad
            // clicks.
            mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
        } else {
            nativeBannerContainer.setVisibility(View.GONE);
            anyThinkNativeAdView.setVisibility(View.GONE);
            LogUtil.log("xxl_topon", "no cache");
        }
    }

    public void hideNative() {
        LogUtil.log("xxl_topon", "hideNative");
        // The shown ad is cleared from the view and destroyed, and the next one is requested right
        // away, so a later showNativeAd may find one cached.
        if (mNativeAd != null) {
            mNativeAd.clear(anyThinkNativeAdView);
            mNativeAd.destory();
        }
        nativeBannerContainer.setVisibility(View.GONE);
        loadNativeAd();
    }

    /**
     * onPlay and onReward receive the caller's key; for interstitials, that key is the unit id.
     * onError receives -100 for video and -101 for interstitials, with the error text in its
     * second argument. onReward is called only by rewarded video, with -1 or 0 taken from
     * csjRewardCode.
     */
    public interface AdCallback {
        void onPlay(String action);

        void onError(int errCode, String action);

        void onReward(int code, String action);
    }
}
