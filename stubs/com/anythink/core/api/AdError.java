package com.anythink.core.api;

/** Stand-in for the AnyThink ad service's load error; the stand-in always has an ad, so makes none. */
public abstract class AdError {
    public abstract String getFullErrorInfo();
}
