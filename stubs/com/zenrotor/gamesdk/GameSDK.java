package com.zenrotor.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;

import org.json.JSONObject;

import java.util.UUID;

/** Stand-in for the game SDK (sign-in and billing): it answers on the main looper. */
public class GameSDK {
    public interface Callback {
        void onResult(boolean ok, String data);
    }

    public static void init(Activity activity, Callback callback) {
        answer(callback, true, "init", "{}");
    }

    public static void login(Activity activity, Callback callback) {
        answer(callback, true, "login", "{\"uid\":\"" + UUID.randomUUID() + "\"}");
    }

    public static void pay(Activity activity, CustomPayParam param, Callback callback) {
        answer(callback, false, "pay " + param, "{\"status\":\"unpaid\",\"orderId\":" + JSONObject.quote(param.getCp_order_id()) + "}");
    }

    public static void uploadRoleInfo(RoleInfo roleInfo) {
        Log.i("GameSDK", "uploadRoleInfo " + roleInfo);
    }

    private static void answer(Callback callback, boolean ok, String given, String data) {
        Log.i("GameSDK", given + " -> " + data);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(ok, data));
    }
}
