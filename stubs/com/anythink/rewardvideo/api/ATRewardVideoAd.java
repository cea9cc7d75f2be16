package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the AnyThink rewarded video ad (ad service): answers on the main looper. */
public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i("ATRewardVideoAd", "load " + placementId);
        // Always reports loaded, never failed, and show always rewards then closes, unlike the
        // real ad.
        handler.post(listener::onRewardedVideoAdLoaded);
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        handler.post(() -> {
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
