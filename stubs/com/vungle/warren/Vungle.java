// Stand-in for the Vungle SDK (not served here): only what the app calls.
package com.vungle.warren;

/** Privacy settings only; they are kept for the session. No request is made. */
public final class Vungle {
    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    private static volatile Consent consentStatus;
    private static volatile String consentMessageVersion;
    private static volatile Consent ccpaStatus;

    private Vungle() {
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Vungle.consentStatus = status;
        Vungle.consentMessageVersion = consentMessageVersion;
    }

    public static void updateCCPAStatus(Consent status) {
        Vungle.ccpaStatus = status;
    }
}
