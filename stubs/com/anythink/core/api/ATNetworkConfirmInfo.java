package com.anythink.core.api;

/** Stand-in for the AnyThink ad service's download confirmation info. */
public class ATNetworkConfirmInfo {
}
