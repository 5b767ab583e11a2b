// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren.model;

/** An advertisement; a is its identifier. */
public class o_2 {
    public String a;
}
