// Stand-in for the ad service's SDK (not rebuilt): splash callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded();
    void onNoAdError(AdError e);
    void onAdShow(ATAdInfo i);
    void onAdClick(ATAdInfo i);
    void onAdDismiss(ATAdInfo i);
    void onAdTick(long ms);
}
