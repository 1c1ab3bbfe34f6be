// Stand-in for the ad service's SDK (not rebuilt): banner callbacks.
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();
    void onBannerFailed(AdError e);
    void onBannerClicked(ATAdInfo i);
    void onBannerShow(ATAdInfo i);
    void onBannerClose(ATAdInfo i);
    void onBannerAutoRefreshed(ATAdInfo i);
    void onBannerAutoRefreshFail(AdError e);
}
