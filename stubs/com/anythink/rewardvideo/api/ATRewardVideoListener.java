// Stand-in for the ad service's SDK (not rebuilt): rewarded video callbacks.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailed(AdError e);
    void onRewardedVideoAdPlayStart(ATAdInfo i);
    void onRewardedVideoAdPlayEnd(ATAdInfo i);
    void onRewardedVideoAdPlayFailed(AdError e, ATAdInfo i);
    void onRewardedVideoAdClosed(ATAdInfo i);
    void onRewardedVideoAdPlayClicked(ATAdInfo i);
    void onReward(ATAdInfo i);
}
