// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.model;

/** A resolved VAST ad, ready to play. */
public final class VastScenario {
}
