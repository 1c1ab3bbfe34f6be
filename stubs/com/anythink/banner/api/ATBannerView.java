// Stand-in for the ad service's SDK (not rebuilt): a placeholder banner.
package com.anythink.banner.api;

import android.content.Context;
import android.os.*;
import android.text.TextUtils;
import android.widget.*;
import com.anythink.core.api.*;

public class ATBannerView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String unitId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String id) {
        unitId = id;
    }

    public void setBannerAdListener(ATBannerListener l) {
        listener = l;
    }

    /**
     * Fetches nothing, unlike the SDK: one main-loop turn later it shows an "AD" text and reports
     * loaded, then shown.
     */
    public void loadAd() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onBannerFailed(new AdError("4001", "unit id is empty"));
                return;
            }
            removeAllViews();
            TextView t = new TextView(getContext());
            t.setText("AD");
            t.setTextColor(0xFFFFFFFF);
            t.setBackgroundColor(0xFF3F51B5);
            addView(t, new LayoutParams(-1, -1));
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo(unitId));
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
