package com.google.ads.mediation.applovin;

/**
 * The purchase state read once for the AppLovin mediation setup: true for a VIP (ad-free) user,
 * null while billing has not answered yet.
 */
public final class b_2 {
    public final Boolean vip;

    public b_2(Boolean vip) {
        this.vip = vip;
    }

    /** Ads may be shown unless the user is known to be VIP. */
    public boolean adsAllowed() {
        return !Boolean.TRUE.equals(vip);
    }
}
