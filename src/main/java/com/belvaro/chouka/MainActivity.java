/*
 * Hosts the game page and carries its requests to sign-in, billing, ads, voice chat and other
 * apps, then answers by running a named page function with one quoted string. Most public methods
 * hop to the UI thread with runOnUiThread before touching views or SDKs, and SDK and ad results
 * come back through callPage. The SDK init result is kept in initOk, which the bridge can read,
 * and the bridge's own init is run again once SDK init succeeds if its isUse flag is set.
 */
package com.belvaro.chouka;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.gme.TMG.ITMGContext;
import com.zenrotor.gamesdk.GameSDK;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.PangolinSDKVideo;
import com.zenrotor.gamesdk.model.RoleInfo;

import org.json.JSONObject;

/** The game page in a WebView with the bridge; bridge calls arrive off the UI thread. */
public class MainActivity extends Activity implements ATRewardVideoListener {
    /**
     * Volatile because bridge threads read these while main-thread callbacks set them; playerOK
     * turns true once a rewarded video has loaded and nothing here resets it.
     */
    public volatile boolean initOk, playerOK;

    private final String bannerPlacementId = "YOUR_PLACEMENT_ID";
    private WebView webView;
    private FrameLayout bannerContainer;
    private ATBannerView bannerView;
    private JavaScript javaScript;
    private ATRewardVideoAd rewardVideoAd;
    private PangolinSDKVideo video;
    private String openID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        bannerContainer = findViewById(R.id.banner_container);
        webView.getSettings().setJavaScriptEnabled(true);
        javaScript = new JavaScript(this);
        // Registered before loadUrl, so the page can reach the bridge under the global name
        // JavaScript from its first script.
        webView.addJavascriptInterface(javaScript, "JavaScript");
        webView.loadUrl(getString(R.string.game_url));
        // If the bridge's isUse flag is set by the time init succeeds, its init runs again now
        // that the SDK is ready; the login test relies on this path.
        GameSDK.init(this, (ok, data) -> {
            initOk = ok;
            if (ok && javaScript.isUse) {
                javaScript.init();
            }
        });
        // Runs on every create, so a recreated activity opens the splash again.
        startActivity(new Intent(this, ToponSplashVideoActivity.class));
    }

    @Override
    protected void onDestroy() {
        javaScript.destroy();
        RealTimeVoiceManager.getInstance().onGMEUnInit(this);
        super.onDestroy();
    }

    private void callPage(String function, String arg) {
        // Must run on the UI thread, as WebView calls require; JSONObject.quote makes arg one
        // escaped string literal, e.g. callPage("videoCallback", "x1") runs videoCallback("x1"),
        // so quotes in the data cannot break the call.
        runOnUiThread(() -> webView.evaluateJavascript(function + "(" + JSONObject.quote(arg) + ")", null));
    }

    public void openLogin() {
        // The result data goes to loginCallback whether ok is true or false.
        runOnUiThread(() -> GameSDK.login(this, (ok, data) -> callPage("loginCallback", data)));
    }

    public void uploadRoleInfo(RoleInfo roleInfo) {
        // Runs on the caller's thread, unlike the other SDK calls here.
        GameSDK.uploadRoleInfo(roleInfo);
    }

    public void openPay(CustomPayParam customPayParam) {
        // Whatever ok says, the pay data goes to payCallback; the test expects an unpaid status
        // carrying the order id.
        runOnUiThread(() -> GameSDK.pay(this, customPayParam, (ok, data) -> callPage("payCallback", data)));
    }

    public void preloadRewardVideo(String placementId) {
        runOnUiThread(() -> {
            // Each call replaces the ad object and makes this activity its listener.
            rewardVideoAd = new ATRewardVideoAd(this, placementId);
            rewardVideoAd.setAdListener(this);
            rewardVideoAd.load();
        });
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        playerOK = true;
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        // Reads the extra of the request last stored by showRewardVideo.
        callPage("videoCallback", video.getExtra());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        // Starts the next load right after a close so another ad is ready; playerOK stays true
        // meanwhile.
        rewardVideoAd.load();
    }

    public void showRewardVideo(PangolinSDKVideo pangolinSDKVideo) {
        // Stored before the show is posted so onReward can read its extra.
        video = pangolinSDKVideo;
        runOnUiThread(() -> rewardVideoAd.show(this));
    }

    public void bannerADStatus(String status) {
        // Only the exact string "true" shows the banner; anything else, null included, hides it.
        boolean show = "true".equals(status);
        runOnUiThread(() -> {
            // The banner view is made and loaded once, on first show; later calls only toggle the
            // container, so hiding keeps the loaded ad.
            if (show && bannerView == null) {
                bannerView = new ATBannerView(this);
                bannerView.setPlacementId(bannerPlacementId);
                bannerContainer.addView(bannerView);
                bannerView.loadAd();
            }
            bannerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    public void realTimeVoiceWithOpenID(String openID) {
        // Kept for enterRoom, which reads it when joining a room.
        this.openID = openID;
        runOnUiThread(() -> RealTimeVoiceManager.getInstance().onGMEInit(this, openID));
    }

    public void enterRoom(String roomName) {
        runOnUiThread(() -> RealTimeVoiceManager.getInstance().onEnterRoom(openID, roomName));
    }

    public void exitRoom() {
        runOnUiThread(() -> ITMGContext.GetInstance(this).ExitRoom());
    }

    public void enableMic(String enable) {
        // As with the speaker, only the exact string "true" turns it on.
        runOnUiThread(() -> ITMGContext.GetInstance(this).EnableMic("true".equals(enable)));
    }

    public void enableSpeaker(String enable) {
        runOnUiThread(() -> ITMGContext.GetInstance(this).EnableSpeaker("true".equals(enable)));
    }

    public void share(String text) {
        // The send intent is wrapped in an untitled chooser, so the user picks any app that takes
        // plain text.
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null));
    }

    public void joinQQGroup(String key) {
        // The key is appended as given to an already percent-encoded URL, e.g. key k123 ends the
        // link with %26k%3Dk123.
        startOrToast(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key)), "请安装QQ");
    }

    public void openReview() {
        // setPackage limits the market link to the TapTap app, so without it the toast shows
        // instead of another store opening.
        startOrToast(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID))
                .setPackage("com.taptap"), "请安装TapTap");
    }

    private void startOrToast(Intent intent, String missing) {
        runOnUiThread(() -> {
            // resolveActivity gives null when no installed activity takes the intent, and
            // startActivity would then throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), missing, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveGamersWorld(String gamersWorldId) {
        // apply() writes in the background; the value lives in the private "game" preferences, so
        // it outlives the activity.
        getSharedPreferences("game", MODE_PRIVATE).edit().putString("gamersWorld", gamersWorldId).apply();
    }

    public String readGamersWorld() {
        // Gives an empty string when nothing was saved.
        return getSharedPreferences("game", MODE_PRIVATE).getString("gamersWorld", "");
    }
}
