// Stand-in for the ad service's SDK (not rebuilt): native ad requests.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.*;
import android.text.TextUtils;
import com.anythink.core.api.AdError;
import java.util.Map;

public class ATNative {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;

    public ATNative(Context context, String unitId, ATNativeNetworkListener l) {
        this.context = context;
        this.unitId = unitId;
        listener = l;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        // The placeholder ad takes its size from the view it is rendered into.
    }

    public void makeAdRequest() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onNativeAdLoadFail(new AdError("4001", "unit id is empty"));
            } else {
                cached = new NativeAd(context, unitId);
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
