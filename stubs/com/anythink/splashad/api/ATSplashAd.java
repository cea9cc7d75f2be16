package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

/** Stand-in for the AnyThink splash ad (ad service): a placeholder ad; a tap dismisses it. */
public class ATSplashAd {
    private static final String TAG = "ATSplashAd";
    private final String placementId;
    private final ATSplashExListener listener;

    /**
     * The timeout and default source config are ignored here; the real ad uses them for its load
     * timeout and fallback.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.i(TAG, "entryAdScenario " + placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(TAG, "setLocalExtra " + localExtra);
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + placementId);
        // Always reports loaded, never timed out.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(false));
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.BLUE);
        ad.setOnClickListener(v -> listener.onAdDismiss(info, null));
        container.addView(ad);
        listener.onAdShow(info);
    }
}
