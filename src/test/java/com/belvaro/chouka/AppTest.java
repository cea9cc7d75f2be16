/*
 * Robolectric tests that drive MainActivity through the very bridge object the page gets, then
 * check what reaches the page, the log, a toast or the next started activity. SDK and ad answers
 * are posted to the main looper, so page() idles it before reading the last evaluated script;
 * without that, the callbacks have not run yet. start() runs the activity's lifecycle and returns
 * the bridge.
 */
package com.belvaro.chouka;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh controller and activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private MainActivity activity;

    private JavaScript start() {
        activity = controller.setup().get();
        return bridge();
    }

    private JavaScript bridge() {
        // Looked up from the WebView's shadow by the name MainActivity registered, so tests call
        // the same object the page would.
        return (JavaScript) shadowOf(webView()).getJavascriptInterface("JavaScript");
    }

    private WebView webView() {
        return activity.findViewById(R.id.webView);
    }

    private String page() {
        // Runs every task posted to the main looper so far, such as SDK and ad answers, before the
        // page is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest script is returned, so earlier callbacks from the same idle are hidden;
        // null means none ran.
        return shadowOf(webView()).getLastEvaluatedJavascript();
    }

    private boolean logged(String tag, String text) {
        // True if any log line under the tag contains the text anywhere.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private Intent started() {
        // Takes the most recently started intent off the shadow's list, so repeated calls walk
        // back in time; null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startLoadsThePageWithTheBridgeAndOpensTheSplash() {
        start();
        assertEquals(activity.getString(R.string.game_url), shadowOf(webView()).getLastLoadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        // The splash is the only activity onCreate starts, so it is the only intent queued.
        assertEquals(ToponSplashVideoActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheAdAndATapClosesIt() {
        // Clicks the placeholder ad the splash stub adds to the container; its dismiss must finish
        // the activity.
        Activity splash = Robolectric.setupActivity(ToponSplashVideoActivity.class);
        ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        splash = Robolectric.setupActivity(com.zenrotor.sdkmaster.ui.activity.ToponSplashVideoActivity.class);
        ((ViewGroup) splash.<ViewGroup>findViewById(android.R.id.content).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginAskedBeforeSdkInitOpensOnceItIsReady() {
        // Posted ahead of the SDK init answer that onCreate posts, so when start() runs the looper
        // this task sees a created activity with initOk still false, and the bridge asks for init
        // early.
        new Handler(Looper.getMainLooper()).post(() -> {
            activity = controller.get();
            bridge().init();
            assertFalse(activity.initOk);
        });
        start();
        // Login data carries a random uid, so only the prefix is checked; the escaped quotes come
        // from JSONObject.quote in callPage.
        assertTrue(page().startsWith("loginCallback(\"{\\\"uid\\\":"));
    }

    @Test
    public void roleDataReachesTheSdkOnlyAfterInitAndWhenWhole() {
        String role = "{\"roleID\":\"r7\",\"roleName\":\"Ann\",\"serverName\":\"s1\",\"roleLevel\":3}";
        // Both this partial role and the whole role sent with initOk forced false must leave no
        // upload in the log.
        start().submitGameData("{\"roleID\":\"r8\"}");
        // Set by hand to test the gate without waiting for the SDK.
        activity.initOk = false;
        bridge().submitGameData(role);
        assertFalse(logged("GameSDK", "uploadRoleInfo"));
        activity.initOk = true;
        bridge().submitGameData(role);
        // RoleInfo prints as a map in insertion order, so the bridge's fields show as role_id=r7
        // then role_name=Ann.
        assertTrue(logged("GameSDK", "uploadRoleInfo {role_id=r7, role_name=Ann"));
    }

    @Test
    public void payAnswersUnpaidWithTheOrderId() {
        start().pay("{\"productId\":\"p1\"}");
        // An incomplete order gets no answer: nothing was ever evaluated, so page() is null.
        assertNull(page());
        bridge().pay("{\"productId\":\"p1\",\"productName\":\"g\",\"productDesc\":\"d\",\"price\":6,\"orderID\":\"o9\",\"extension\":\"e\","
                + "\"serverId\":\"1\",\"serverName\":\"s\",\"roleId\":\"r\",\"roleName\":\"n\",\"roleLevel\":2,\"vip\":0}");
        // The stub answers with the order id it was given, proving orderID reached cp_order_id.
        assertEquals("payCallback(\"{\\\"status\\\":\\\"unpaid\\\",\\\"orderId\\\":\\\"o9\\\"}\")", page());
    }

    @Test
    public void rewardedVideoPlaysOnceLoadedAndHandsTheExtraBack() {
        // Asking to play before any preload evaluates nothing.
        start().pangolinSDK_video("early");
        assertNull(page());
        bridge().perloaderAD("video1");
        // Idles so the load answer sets playerOK before playing.
        page();
        bridge().pangolinSDK_video("x1");
        bridge().pangolinSDK_video("x2");
        // Expects x1's callback last, so the second request made right after must not replace it.
        assertEquals("videoCallback(\"x1\")", page());
        assertTrue(activity.playerOK);
    }

    @Test
    public void bannerShowsAndHides() {
        start().bannerADStatus("true");
        page();
        ViewGroup container = activity.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The banner stub adds its placeholder in a posted task, which page() ran, so the banner
        // now has one child.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        bridge().bannerADStatus("false");
        // Needs no idle: tests run on the main thread, where runOnUiThread runs its task at once.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void voiceEntersAndLeavesTheRoomThroughThePoller() {
        // Room events queue in the engine stub until Poll; page() idles the looper so posted work,
        // such as the poll task, can deliver them.
        start().realTimeVoiceWithOpenID("u1");
        bridge().enterRoom("room5");
        bridge().enableMic("true");
        bridge().exitRoom();
        page();
        assertTrue(logged("ITMGContext", "mic true"));
        // Result 0 is the stub's fixed code, and ENTER_ROOM carries the room name given to
        // enterRoom.
        assertTrue(logged("TMGCallbackDispatcher", "ENTER_ROOM room5 result 0"));
        assertTrue(logged("TMGCallbackDispatcher", "EXIT_ROOM result 0"));
    }

    @Test
    public void shareAndLinksOpenOnlyWhereAnAppTakesThem() {
        start().share("come play");
        // The chooser wraps the send intent, so the text is read from its EXTRA_INTENT.
        assertEquals("come play", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        bridge().joinQQGroup("k123");
        // No activity takes the QQ link yet, so startOrToast shows the toast.
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String scheme : new String[] {"mqqopensdkapi", "https", "market"}) filter.addDataScheme(scheme);
        // A fake app that takes VIEW links with these schemes lets resolveActivity find a handler;
        // its package is com.taptap, so the review intent limited to that package resolves too.
        ComponentName app = new ComponentName("com.taptap", "App");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        bridge().joinQQGroup("k123");
        assertTrue(started().getDataString().endsWith("%26k%3Dk123"));
        // Must start nothing: the next intent read is the https one, and at the end only the
        // splash intent remains.
        bridge().openBrowser("javascript:alert(1)");
        bridge().openBrowser("https://example.org/");
        assertEquals("https://example.org/", started().getDataString());
        bridge().openReviewInTapTap();
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, started().getDataString());
        // Consumes the last leftover, the splash intent from onCreate, after which none may
        // remain.
        started();
        assertNull(started());
    }

    @Test
    public void gamersWorldIdOutlivesTheActivity() {
        start().saveGamersWorld("gw42");
        // Destroys and rebuilds the activity, so the bridge is looked up again from the new
        // WebView and the id must come from the preferences.
        controller.recreate();
        activity = controller.get();
        assertEquals("gw42", bridge().readGamersWorld());
    }
}
