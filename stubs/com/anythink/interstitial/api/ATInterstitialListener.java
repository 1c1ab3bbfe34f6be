// Stand-in for the ad service's SDK (not rebuilt): interstitial callbacks.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadFail(AdError e);
    void onInterstitialAdClicked(ATAdInfo i);
    void onInterstitialAdShow(ATAdInfo i);
    void onInterstitialAdClose(ATAdInfo i);
    void onInterstitialAdVideoStart(ATAdInfo i);
    void onInterstitialAdVideoEnd(ATAdInfo i);
    void onInterstitialAdVideoError(AdError e);
}
