package com.gme.TMG;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;

/** Stand-in for the GME voice engine (voice service, audio device): room events wait for Poll(). */
public class ITMGContext {
    private static final String TAG = "ITMGContext";
    private static final ITMGContext instance = new ITMGContext();
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private ITMGDelegate delegate;

    public interface ITMGDelegate {
        void OnEvent(String type, int result);
    }

    public static ITMGContext GetInstance(Context context) {
        return instance;
    }

    public void SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
    }

    public int Init(String appId, String key) {
        // Always 0 here, whatever the id and key; the real Init can return error codes.
        return 0;
    }

    public void Uninit() {
        events.clear();
    }

    public byte[] GenAuthBuffer(String appId, String openId, String key) {
        // Plain joined text, unlike the real engine's encrypted buffer, so the log shows id and
        // key.
        return (appId + ":" + openId + ":" + key).getBytes();
    }

    public void EnterRoom(String roomId, byte[] authBuffer) {
        Log.i(TAG, "EnterRoom " + roomId + " auth " + new String(authBuffer));
        queue("ENTER_ROOM " + roomId);
    }

    public void ExitRoom() {
        queue("EXIT_ROOM");
    }

    public void EnableMic(boolean enable) {
        Log.i(TAG, "mic " + enable);
    }

    public void EnableSpeaker(boolean enable) {
        Log.i(TAG, "speaker " + enable);
    }

    public void Poll() {
        for (Runnable event; (event = events.poll()) != null; ) {
            event.run();
        }
    }

    private void queue(String type) {
        events.add(() -> delegate.OnEvent(type, 0));
    }
}
