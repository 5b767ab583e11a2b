// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren;

public class AdConfig {
    public static final int AUTO_ROTATE = 2;

    private boolean muted;
    private int ordinal;
    private int adOrientation = AUTO_ROTATE;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setAdOrientation(int adOrientation) {
        this.adOrientation = adOrientation;
    }
}
