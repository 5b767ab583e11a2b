// Stand-in for the MBridge (Mintegral) SDK (not served here): only what the app calls.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

/** Privacy settings only; they are kept for the session. No request is made. */
public final class MBridgeSDKFactory {
    private static final Sdk SDK = new Sdk();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    private static final class Sdk implements MBridgeSDK {
        volatile int consentStatus = -1;
        volatile boolean doNotTrack;

        @Override
        public void setConsentStatus(Context context, int status) {
            consentStatus = status;
        }

        @Override
        public void setDoNotTrackStatus(boolean doNotTrack) {
            this.doNotTrack = doNotTrack;
        }
    }
}
