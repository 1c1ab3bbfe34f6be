// Stand-in for the ad service's SDK (not rebuilt): native ad renderer.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer {
    View createView(Context context, int networkFirmId);
    void renderAdView(View view, NativeAd ad);
}
