/*
 * Loads a splash ad, shows it full screen in this activity, and closes the activity when the ad
 * ends or fails. onCreate finds the container and calls init, which starts the load. The SDK's
 * callbacks below drive the rest.
 */
package com.belvaro.chouka;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.util.HashMap;
import java.util.Map;

public class ToponSplashVideoActivity extends Activity implements ATSplashExListener  {
    private static final String TAG = ToponSplashVideoActivity.class.getSimpleName();

    FrameLayout container;


    ATSplashAd splashAd;

    private String horizontalPlacementId =  "YOUR_PLACEMENT_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must be set before init starts loading, since onAdLoaded shows the ad into this
        // container.
        container = findViewById(R.id.splash_container);


        init(horizontalPlacementId, 1080, 1920);

    }

    private void init(String placementId, int width, int height) {
        // This activity is its own listener. 5000 is the load time limit; past it, onAdLoadTimeout
        // runs instead of onAdLoaded.
        splashAd = new ATSplashAd(this, placementId, this, 5000, "defaultConfig");

        /**
         * 在加载前设置广告的宽高
         */
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        localMap.put("ad_click_confirm_status", true);
        // The extras are applied before loadAd, so the 1080 by 1920 size from onCreate reaches the
        // ad request.
        splashAd.setLocalExtra(localMap);

        //进入开屏场景
        ATSplashAd.entryAdScenario(placementId, "");
        splashAd.loadAd();
    }


    @Override
    public void onNoAdError(AdError adError) {
        Log.i(TAG, "onNoAdError---------:" + adError.getFullErrorInfo());
        // With no ad to show, closing the activity ends the splash screen at once.
        finish();
    }

    @Override
    public void onAdLoaded(boolean b) {
        Log.i(TAG, "onAdLoaded---------boolean:" + b);
        // The boolean is only logged, and the ad is shown into the container either way.
        splashAd.show(this, container);
    }

    @Override
    public void onAdLoadTimeout() {
        Log.i(TAG, "onAdLoadTimeout---------");
        finish();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.i(TAG, "onAdShow:\n" + entity.toString());
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i(TAG, "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd callback) {
        Log.i(TAG, "onAdDismiss:\n" + entity.toString());
        // Once a shown ad is dismissed, the activity closes.
        finish();
    }

    /**
     * Deeplink results and download confirmations are left unhandled.
     */
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

}
