/*
 * Connects a web page to MainActivity: each @JavascriptInterface method can be called from page
 * script and forwards to the activity, either directly or after turning its string argument into
 * an SDK model object. JSON payloads are parsed into RoleInfo or CustomPayParam, and a malformed
 * payload or missing key only prints a stack trace. The class reads the activity's initOk flag,
 * reads and clears its playerOK flag, and exposes isUse so the activity can see whether the page
 * asked to log in early. destroy drops the activity reference.
 */
package com.belvaro.chouka;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.PangolinSDKVideo;
import com.zenrotor.gamesdk.model.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScript {
    private MainActivity activity;
    /**
     * Pending-login flag read by MainActivity and written only by init.
     */
    public boolean isUse;

    public void destroy(){
        activity = null;
    }
    public JavaScript(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void init() {

        // If the SDK is not ready yet, isUse records that the page asked for it, and MainActivity
        // opens the login once SDK init succeeds.
        if (activity.initOk) {
            activity.openLogin();
            isUse = false;
        }else {
            isUse = true;
        }

    }

    /**
     * Calls made before SDK init are dropped silently. For example,
     * {"roleID":"r1","roleName":"A","serverName":"S1","roleLevel":12} becomes a RoleInfo with
     * level 12, while a payload with no roleLevel key never reaches uploadRoleInfo.
     */
    @JavascriptInterface
    public void submitGameData(String uploadRoleInfo) {
        if (activity.initOk) {
            try {
                RoleInfo roleInfo = new RoleInfo();
                JSONObject jsonObject = new JSONObject(uploadRoleInfo);
                roleInfo.setRole_id(jsonObject.getString("roleID"));
                roleInfo.setRole_name(jsonObject.getString("roleName"));
                roleInfo.setServer_name(jsonObject.getString("serverName"));
                roleInfo.setRole_level(jsonObject.getInt("roleLevel"));
                activity.uploadRoleInfo(roleInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads one flat JSON object: product fields go into CustomPayParam, and player fields go into
     * a nested RoleInfo attached with setRole. These keys differ in case from submitGameData's
     * (roleId here, roleID there). The price is read as a double and narrowed to float, so 6.0
     * becomes 6.0f. Any missing key stops the whole payment before openPay.
     */
    @JavascriptInterface
    public void pay(String paySDKJson) {
        try {
            CustomPayParam customPayParam = new CustomPayParam();
            JSONObject jsonObject = new JSONObject(paySDKJson);
            customPayParam.setProduct_id(jsonObject.getString("productId"));
            customPayParam.setProduct_name(jsonObject.getString("productName"));
            customPayParam.setProduct_desc(jsonObject.getString("productDesc"));
            customPayParam.setProduct_price((float) jsonObject.getDouble("price"));
            customPayParam.setCp_order_id(jsonObject.getString("orderID"));
            customPayParam.setExt(jsonObject.getString("extension"));
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setServer_id(jsonObject.getString("serverId"));
            roleInfo.setServer_name(jsonObject.getString("serverName"));
            roleInfo.setRole_id(jsonObject.getString("roleId"));
            roleInfo.setRole_name(jsonObject.getString("roleName"));
            roleInfo.setRole_level(jsonObject.getInt("roleLevel"));
            roleInfo.setRole_vip(jsonObject.getInt("vip"));
            customPayParam.setRole(roleInfo);
            activity.openPay(customPayParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike init, this opens login without checking initOk.
     */
    @JavascriptInterface
    public void login() {
        activity.openLogin();
    }


    /**
     * The raw string is passed through unchanged as the video's extra data.
     */
    @JavascriptInterface
    public void pangolinSDK_video(String videoShareFriends) {

        Log.i("MainActivity", videoShareFriends);
        PangolinSDKVideo pangolinSDKVideo = new PangolinSDKVideo();
        pangolinSDKVideo.setExtra(videoShareFriends);

        // playerOK works as a one-shot gate: it is cleared after the video is shown, so repeat
        // calls are ignored until the activity sets it again.
        if (activity.playerOK) {
            activity.showRewardVideo(pangolinSDKVideo);
            activity.playerOK = false;
        }


    }

    @JavascriptInterface
    public void share(String shareInfo) {

        Log.i("MainActivity", shareInfo);

        activity.share(shareInfo);

    }
    @JavascriptInterface
    public void bannerADStatus(String bannerADStatus) {
        // Concatenating with an empty string makes a null argument log as the text "null".
        Log.i("MainActivity", ""+bannerADStatus);

        activity.bannerADStatus(bannerADStatus);


    }

    @JavascriptInterface
    public void realTimeVoiceWithOpenID(String openID) {


        activity.realTimeVoiceWithOpenID(openID);


    }
    @JavascriptInterface
    public void enterRoom(String roomName) {
        Log.i("enterRoom", ""+roomName);

        activity.enterRoom(roomName);
    }


    @JavascriptInterface
    public void exitRoom() {
        Log.i("exitRoom", "exitRoom");

        activity.exitRoom();
    }


    @JavascriptInterface
    public void enableMic(String enable) {
        Log.i("enableMic", ""+enable);

        activity.enableMic(enable);
    }


    @JavascriptInterface
    public void enableSpeaker(String enable) {
        Log.i("enableSpeaker", ""+enable);

        activity.enableSpeaker(enable);
    }

    /**
     * Page script calls this name, and the call is forwarded to the activity's preloadRewardVideo.
     */
    @JavascriptInterface
    public void perloaderAD(String placementId) {
        Log.i("perloaderAD", ""+placementId);

        activity.preloadRewardVideo(placementId);
    }
    @JavascriptInterface
    public void joinQQGroup(String key) {

        activity.joinQQGroup(key);

    }

    @JavascriptInterface
    public void openBrowser(String url) {
// 创建Uri对象。

        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            Log.w("MainActivity", "openBrowser: unsupported url scheme");
            return;
        }

        // 创建Intent对象。

        Intent webIntent = new Intent();

        // 启动系统自带的浏览器。

        webIntent.setAction(Intent.ACTION_VIEW);
        // BROWSABLE limits matching to activities that accept links from a browsable context.
        webIntent.addCategory(Intent.CATEGORY_BROWSABLE);

        // 设置要访问的网页的地址。

        webIntent.setData(uri);


        // Checking resolveActivity first avoids ActivityNotFoundException from startActivity when
        // no app can handle the link; in that case a toast is shown instead.
        if (webIntent.resolveActivity(activity.getPackageManager()) != null) {

            activity.startActivity(webIntent);

        } else {

            Toast.makeText(activity.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }

    }

    @JavascriptInterface
    public void openReviewInTapTap() {
        activity.openReview();
    }

    @JavascriptInterface
    public void saveGamersWorld(String gamersWorldId) {
        activity.saveGamersWorld(gamersWorldId);
    }


    /**
     * The value is returned synchronously to page script as a string.
     */
    @JavascriptInterface
    public String readGamersWorld() {
      return activity.readGamersWorld();

    }





}
