package com.anythink.splashad.api;

/** Stand-in for the AnyThink splash eye ad; none is handed. */
public interface IATSplashEyeAd {
}
