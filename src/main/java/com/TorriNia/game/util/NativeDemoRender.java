/*
 * Renders a native ad for the ad SDK. createView inflates the ad layout and renderAdView fills its
 * title and description. The title and description views from the last render are kept as the
 * views to offer for clicks.
 */
package com.TorriNia.game.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;
import com.xiaowanzi.bqdz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告渲染器: fills the native ad's layout from the ad.
 */
public class NativeDemoRender implements ATNativeAdRenderer {
    private Context mContext;
    private List<View> mClickViews = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Inflates with the constructor's context, not the one passed in, and with no parent, so
        // the caller attaches the view.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad, null);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        // Clearing first keeps only the latest render's views.
        mClickViews.clear();
        mClickViews.add(title);
        mClickViews.add(desc);
    }

    public List<View> getClickView() {
        return mClickViews;
    }
}
