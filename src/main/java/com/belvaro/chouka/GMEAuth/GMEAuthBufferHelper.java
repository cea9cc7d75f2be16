/*
 * Holds the voice app id and key in one shared instance and turns an open id into the engine's
 * auth buffer; setGMEParams must run before createAuthBuffer, or null id and key are passed on.
 */
package com.belvaro.chouka.GMEAuth;

import com.gme.TMG.ITMGContext;

/** Keeps the voice app id and key from init; makes the auth buffer for entering a room. */
public class GMEAuthBufferHelper {
    private static final GMEAuthBufferHelper instance = new GMEAuthBufferHelper();
    private String appId;
    private String key;

    public static GMEAuthBufferHelper getInstance() {
        return instance;
    }

    public void setGMEParams(String appId, String key, String account) {
        this.appId = appId;
        this.key = key;
    }

    public byte[] createAuthBuffer(String openId) {
        return ITMGContext.GetInstance(null).GenAuthBuffer(appId, openId, key);
    }
}
