/*
 * Drives ads through JSBridge and AdUtil on a started MainActivity and checks what the game was
 * told through the ConchJNI log and how views changed. idle advances the main looper so posted UI
 * work and ad loads run. The answers list records one short line per callback event for the tests
 * that call AdUtil directly.
 */
package game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorriNia.game.util.AdUtil;
import com.TorriNia.game.util.DensityUtil;
import com.xiaowanzi.bqdz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdTest extends GameTest {
    private final List<String> answers = new ArrayList<>();
    private final AdUtil.AdCallback callback = new AdUtil.AdCallback() {
        @Override
        public void onPlay(String action) {
            answers.add("play " + action);
        }

        @Override
        public void onError(int errCode, String action) {
            answers.add("error " + errCode);
        }

        @Override
        public void onReward(int code, String action) {
            answers.add("reward " + code);
        }
    };

    @Test
    public void splashShowsThenGoesAndTheGameHearsOfItsReturn() {
        start();
        FrameLayout adSplash = activity.findViewById(R.id.ad_splash_container);
        assertEquals(1, adSplash.getChildCount());
        idle(3000);
        assertEquals(0, adSplash.getChildCount());
        // showSplashAd with an empty id clears a view added by hand rather than showing an ad.
        adSplash.addView(new View(activity));
        activity.getAdUtil().showSplashAd("");
        idle(0);
        assertEquals(0, adSplash.getChildCount());

        JSBridge.gameLoaded();
        // The cover is hidden with no idle, so the SplashCloseEvent is handled as soon as
        // gameLoaded posts it.
        assertEquals(View.GONE, activity.findViewById(R.id.splash_container).getVisibility());
        // The app goes to the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getApplicationInfo().processName, 1, null);
        // A cached process looks backgrounded, so the restart and resume count as a return from
        // background, which the game hears as splash with 0.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        controller.pause().stop().restart().resume();
        assertTrue(game().contains("natvieCallJs('splash','0')"));
    }

    @Test
    public void rewardedVideoPlaysAndRewards() {
        start();
        JSBridge.preLoadVideo("revive");
        idle(0);
        JSBridge.showVideo("revive");
        idle(0);
        assertTrue(game().contains("natvieCallJs('play','revive')"));
        assertTrue(game().contains("natvieCallJs('reward','{\"code\":0,\"action\":\"revive\"}')"));

        JSBridge.showVideo("coins");
        // Without a new preload, showVideo puts up a loading dialog that closes once the on-demand
        // load ends and the reward arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(0);
        assertFalse(loading.isShowing());
        assertTrue(game().contains("natvieCallJs('reward','{\"code\":0,\"action\":\"coins\"}')"));

        activity.getAdUtil().showVideo(callback, activity, "", "coins");
        idle(0);
        // An empty unit id fails with -100 through onError and leaves no dialog up.
        assertEquals("[error -100]", answers.toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void bannerIsPlacedByTheGivenSharesAndHidden() {
        start();
        JSBridge.showBanner(0.1, 0.2, 4);
        idle(0);
        FrameLayout container = activity.findViewById(R.id.banner_container);
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // Shares become margins from the window size: 0.1 of a 1080 px wide window is a 108 px
        // left margin.
        assertEquals((int) (DensityUtil.getWindowWidth() * 0.1), place.leftMargin);
        assertEquals((int) (DensityUtil.getWindowHeight() * 0.2), place.topMargin);
        View banner = container.getChildAt(0);
        assertEquals(DensityUtil.getWindowWidth(), banner.getLayoutParams().width);
        // Ratio 4 makes the full-width banner a quarter as tall: 1080 px wide gives 270 px high.
        assertEquals(DensityUtil.getWindowWidth() / 4, banner.getLayoutParams().height);

        JSBridge.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // A vertical share of -1 pins the banner to the bottom, and showing again makes the hidden
        // banner visible.
        JSBridge.showBanner(0, -1, 0);
        assertEquals(RelativeLayout.TRUE, place.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.pause().stop().destroy();
        assertEquals(0, ((ViewGroup) banner).getChildCount());
    }

    @Test
    public void interstitialsPlayFailAndPreloadTheSameUnit() {
        start();
        activity.getAdUtil().showInterstitial(callback, activity, "");
        activity.getAdUtil().showInterstitialFull(callback, activity, "");
        idle(0);
        // With no preload and an empty unit id, both interstitial kinds fail with -101.
        assertEquals("[error -101, error -101]", answers.toString());
        ShadowDialog.reset();

        Runnable[] halfAndFull = {JSBridge::showInterstitial, JSBridge::showInterstitialFull};
        JSBridge.preLoadInterstitialAd();
        JSBridge.preLoadInterstitialFullAd();
        idle(0);
        for (Runnable show : halfAndFull) {
            show.run();
            idle(0);
            show.run();
            idle(0);
        }
        // No loading dialog appeared even on each kind's second show, so the unit was ready again.
        // The four play events come from two shows of each kind.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, game().stream().filter(("natvieCallJs('play','" + AdUtil.TOPON_INTERSTITIAL_AD + "')")::equals).count());

    }

    @Test
    public void nativeAdShowsAtTheHeightShareClosesAndReloads() {
        start();
        JSBridge.createNativeAd();
        FrameLayout container = activity.findViewById(R.id.native_banner_container);
        JSBridge.showNativeAd(0.5);
        assertEquals(View.GONE, container.getVisibility());

        JSBridge.loadNativeAd();
        idle(0);
        JSBridge.showNativeAd(0.5);
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // The ad view's top margin is the height share: 0.5 of a 2000 px tall window is 1000 px.
        assertEquals((int) (DensityUtil.getWindowHeight() * 0.5), ((FrameLayout.LayoutParams) adView.getLayoutParams()).topMargin);
        TextView title = adView.findViewById(R.id.native_ad_title);
        assertEquals("Ad " + AdUtil.TOPON_NATIVE_AD, title.getText().toString());

        // The ad view's last child acts as close: clicking it hides the container and detaches the
        // ad view.
        adView.getChildAt(adView.getChildCount() - 1).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertNull(adView.getParent());

        JSBridge.hideNative();
        idle(0);
        // After hideNative and idle, the container holds the same ad view object again, and
        // showing at 0.3 makes it visible.
        assertSame(adView, container.getChildAt(0));
        JSBridge.showNativeAd(0.3);
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
