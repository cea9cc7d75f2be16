package com.zenrotor.gamesdk.model;

/** Stand-in for the game SDK's rewarded video request. */
public class PangolinSDKVideo {
    private String extra;

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }
}
