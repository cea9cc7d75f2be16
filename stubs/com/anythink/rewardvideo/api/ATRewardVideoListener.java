package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the AnyThink rewarded video listener. */
public interface ATRewardVideoListener {
    /**
     * The real listener declares more callbacks.
     */
    void onRewardedVideoAdLoaded();

    void onReward(ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);
}
