/*
 * Keeps the voice engine's event pump running: the first create call posts one task to the main
 * looper, and that task calls Poll() and then reposts itself 33 ms later, about 30 times a second.
 */
package com.belvaro.chouka.GMEAuth;

import android.os.Handler;
import android.os.Looper;

import com.gme.TMG.ITMGContext;

/** Polls the voice engine on the main looper, so its events reach the delegate; one poller. */
public class EnginePollHelper implements Runnable {
    private static EnginePollHelper poller;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized together with the null check, so racing callers still start only one loop;
     * later calls do nothing.
     */
    public static synchronized void createEnginePollHelper() {
        if (poller == null) {
            poller = new EnginePollHelper();
            poller.handler.post(poller);
        }
    }

    @Override
    public void run() {
        ITMGContext.GetInstance(null).Poll();
        handler.postDelayed(this, 33);
    }
}
