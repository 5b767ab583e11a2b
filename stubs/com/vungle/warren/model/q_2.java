// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren.model;

/** The play report of an ad; k is the time the ad started, in wall-clock milliseconds. */
public class q_2 {
    public long k;
}
