// Stand-in for the ad service's SDK (not rebuilt): an interstitial ad.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.text.TextUtils;
import com.anythink.core.api.*;

public class ATInterstitial {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATInterstitialListener l) {
        listener = l;
    }

    public void load() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onInterstitialAdLoadFail(new AdError("4001", "unit id is empty"));
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Ignores the activity and displays nothing, unlike the SDK's full-screen ad: show and close
     * are both reported on the next main-loop turn.
     */
    public void show(Activity activity) {
        ATAdInfo i = new ATAdInfo(unitId);
        if (!ready) {
            mHandler.post(() -> listener.onInterstitialAdVideoError(new AdError("4002", "no ad ready")));
            return;
        }
        ready = false;
        mHandler.post(() -> {
            listener.onInterstitialAdShow(i);
            listener.onInterstitialAdClose(i);
        });
    }
}
