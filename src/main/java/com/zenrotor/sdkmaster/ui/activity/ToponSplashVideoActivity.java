/*
 * Runs a splash ad without a layout file: onCreate makes a bare FrameLayout the content view and
 * asks for a 100 by 100 ad. init creates the ATSplashAd with this activity as listener, sets the
 * size extras and loads. A load shows the ad, while no fill, a timeout or a dismissal finishes the
 * activity.
 */
package com.zenrotor.sdkmaster.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
    public void onNoAdError(AdError adError) {
        // No ad could be loaded, so the activity closes without showing anything.
        finish();

    }

    @Override
    public void onAdLoaded(boolean b) {
        splashAd.show(this, container);
    }

    @Override
    public void onAdLoadTimeout() {
        finish();

    }

    @Override
    public void onAdShow(ATAdInfo entity) {

    }

    @Override
    public void onAdClick(ATAdInfo entity) {

    }

    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd callback) {
        finish();

    }

    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code and made the whole content view, so it exists before
        // onAdLoaded needs it.
        container = new FrameLayout(this);
        setContentView(container);
        // These sizes go into the key_width and key_height extras in init.
        init(horizontalPlacementId, 100, 100);

    }

    private void init(String placementId, int width, int height) {
        // 5000 is the load time limit; going past it calls onAdLoadTimeout, which finishes the
        // activity.
        splashAd = new ATSplashAd(this, placementId, this, 5000, "defaultConfig");

        /**
         * 在加载前设置广告的宽高
         */
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        localMap.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(localMap);

        //进入开屏场景
        ATSplashAd.entryAdScenario(placementId, "");
        // Loading starts only after the extras are set, so the size reaches the request.
        splashAd.loadAd();
    }
}
