// Stand-in for the ad service's SDK (not rebuilt): native close callback.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView v, ATAdInfo i);
}
