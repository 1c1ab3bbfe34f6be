// Stand-in for the ad service's SDK (not rebuilt): a 3 s placeholder splash.
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.*;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import com.anythink.core.api.*;

public class ATSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ATSplashAd(Activity activity, ViewGroup container, String unitId, ATSplashAdListener l) {
        if (TextUtils.isEmpty(unitId)) {
            mHandler.post(() -> l.onNoAdError(new AdError("4001", "unit id is empty")));
            return;
        }
        ATAdInfo i = new ATAdInfo(unitId);
        mHandler.post(() -> {
            l.onAdLoaded();
            TextView t = new TextView(activity);
            t.setText("AD");
            t.setTextColor(0xFFFFFFFF);
            t.setBackgroundColor(0xFF009688);
            container.addView(t, new ViewGroup.LayoutParams(-1, -1));
            l.onAdShow(i);
            // Shows a fixed "AD" text instead of a fetched ad, for 3 s: ticks at 0, 1000 and 2000
            // ms report 3000, 2000 and 1000 ms left.
            for (long s = 0; s < 3000; s += 1000) {
                long left = 3000 - s;
                mHandler.postDelayed(() -> l.onAdTick(left), s);
            }
            mHandler.postDelayed(() -> l.onAdDismiss(i), 3000);
        });
    }

    public void onDestory() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
