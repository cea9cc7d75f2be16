/*
 * One shared delegate for the voice engine that only writes each event's type and result code to
 * the log under its class name and never acts on them.
 */
package com.belvaro.chouka.GMEAuth;

import android.util.Log;

import com.gme.TMG.ITMGContext;

/** The voice engine's delegate: logs each event that Poll() hands on. */
public class TMGCallbackDispatcher implements ITMGContext.ITMGDelegate {
    private static final TMGCallbackDispatcher instance = new TMGCallbackDispatcher();

    public static TMGCallbackDispatcher getInstance() {
        return instance;
    }

    @Override
    public void OnEvent(String type, int result) {
        Log.i("TMGCallbackDispatcher", type + " result " + result);
    }
}
