/*
 * Holds one shared manager for the GME voice SDK: onGMEInit registers a shared callback dispatcher
 * on the SDK context, initializes it with the stored app credentials and, only on success, hands
 * those credentials and the account to the auth-buffer helper and starts engine polling.
 * onEnterRoom later builds an auth buffer from those stored values to join a room, so it needs a
 * successful onGMEInit first; onGMEUnInit tears the context down.
 */
package com.belvaro.chouka;

import android.app.Activity;
import android.util.Log;

import com.gme.TMG.ITMGContext;
import com.belvaro.chouka.GMEAuth.EnginePollHelper;
import com.belvaro.chouka.GMEAuth.GMEAuthBufferHelper;
import com.belvaro.chouka.GMEAuth.TMGCallbackDispatcher;

public class RealTimeVoiceManager {
    private String appId = "";
    private String key = "";

    /**
     * The holder class loads on the first getInstance call, so the manager is built once, then.
     */
    private static class SingletonHolder {
        private static final RealTimeVoiceManager instance = new RealTimeVoiceManager();
    }

    public static RealTimeVoiceManager getInstance() {
        return SingletonHolder.instance;
    }

    public void onGMEInit(Activity mActivity, String account) {
        // Init SDK with AppId
        ITMGContext itmgContext = ITMGContext.GetInstance(mActivity);

        TMGCallbackDispatcher dispatcher = TMGCallbackDispatcher.getInstance();

        itmgContext.SetTMGDelegate(dispatcher);


        int ret = itmgContext.Init(appId, key);

        // print error
        if (ret != 0) {
            Log.i("Init error errorCode:", "" + ret);
        } else {
            // Stored only when Init returned 0, so createAuthBuffer never sees parameters from a
            // failed init.
            GMEAuthBufferHelper.getInstance().setGMEParams(appId, key, account);
            EnginePollHelper.createEnginePollHelper();
        }
    }

    /**
     * Uninitialize the SDK
     */
    public void onGMEUnInit(Activity mActivity) {
        ITMGContext itmgContext = ITMGContext.GetInstance(mActivity);

        itmgContext.Uninit();
    }

    public void onEnterRoom(String openId, String roomId) {

        byte[] authBuffer = GMEAuthBufferHelper.getInstance().createAuthBuffer(openId);
        // No Activity is passed here, so this relies on onGMEInit having run first.
        ITMGContext.GetInstance(null).EnterRoom(roomId, authBuffer);
    }
}
