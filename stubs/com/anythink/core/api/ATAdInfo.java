package com.anythink.core.api;

/** Stand-in for the AnyThink ad service's info on an ad. */
public class ATAdInfo {
}
