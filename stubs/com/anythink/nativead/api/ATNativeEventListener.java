// Stand-in for the ad service's SDK (not rebuilt): native ad events.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView v, ATAdInfo i);
    void onAdClicked(ATNativeAdView v, ATAdInfo i);
    void onAdVideoStart(ATNativeAdView v);
    void onAdVideoEnd(ATNativeAdView v);
    void onAdVideoProgress(ATNativeAdView v, int progress);
}
