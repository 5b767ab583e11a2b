package com.applovin.exoplayer2.i.i;

/**
 * R8 string-join outline of the app's code.
 */
public final class j_2 {

    private j_2() {
    }

    /** The two parts joined; a null part reads "null". */
    public static String c(String a, String b) {
        return a + b;
    }
}
