// Stand-in for the ad service's SDK (not rebuilt): a rewarded video ad.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.text.TextUtils;
import com.anythink.core.api.*;

public class ATRewardVideoAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATRewardVideoListener l) {
        listener = l;
    }

    public void load() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onRewardedVideoAdFailed(new AdError("4001", "unit id is empty"));
            } else {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Plays no video and ignores the activity, unlike the SDK: start, reward, end and close all
     * fire in one main-loop turn.
     */
    public void show(Activity activity) {
        ATAdInfo i = new ATAdInfo(unitId);
        if (!ready) {
            mHandler.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4002", "no ad ready"), i));
            return;
        }
        ready = false;
        mHandler.post(() -> {
            listener.onRewardedVideoAdPlayStart(i);
            listener.onReward(i);
            listener.onRewardedVideoAdPlayEnd(i);
            listener.onRewardedVideoAdClosed(i);
        });
    }
}
