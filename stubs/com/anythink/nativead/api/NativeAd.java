// Stand-in for the ad service's SDK (not rebuilt): a loaded native ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.anythink.core.api.ATAdInfo;
import java.util.List;

public class NativeAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private ATNativeEventListener events;
    private ATNativeDislikeListener dislike;

    public NativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /**
     * Fixed text built from the unit id, while the SDK's title and description come from the
     * loaded ad.
     */
    public String getTitle() {
        return "Ad " + unitId;
    }

    public String getDescriptionText() {
        return "Sponsored";
    }

    public void setNativeEventListener(ATNativeEventListener l) {
        events = l;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener l) {
        dislike = l;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        adView.removeAllViews();
        View v = renderer.createView(context, 0);
        renderer.renderAdView(v, this);
        adView.addView(v);
        TextView x = new TextView(context);
        x.setText("X");
        x.setTextColor(0xFFFFFFFF);
        x.setBackgroundColor(0xFF9E9E9E);
        x.setOnClickListener(c -> {
            if (dislike != null) dislike.onAdCloseButtonClick(adView, new ATAdInfo(unitId));
        });
        adView.addView(x, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        ATAdInfo i = new ATAdInfo(unitId);
        for (View c : clickViews) {
            c.setOnClickListener(u -> {
                if (events != null) events.onAdClicked(view, i);
            });
        }
        mHandler.post(() -> {
            if (events != null) events.onAdImpressed(view, i);
        });
    }

    public void clear(ATNativeAdView view) {
        view.removeAllViews();
    }

    public void destory() {
        events = null;
        dislike = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
