package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the AnyThink banner ad (ad service): once loaded, it shows a placeholder. */
public class ATBannerView extends FrameLayout {
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("ATBannerView", "loadAd " + placementId);
        // Always adds a yellow placeholder, unlike the real banner, which can fail to load.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("AD");
            ad.setBackgroundColor(Color.YELLOW);
            addView(ad, LayoutParams.MATCH_PARENT, 150);
        });
    }
}
