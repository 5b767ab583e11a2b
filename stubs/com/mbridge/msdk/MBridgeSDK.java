// Stand-in for the MBridge (Mintegral) SDK (not served here): only what the app calls.
package com.mbridge.msdk;

import android.content.Context;

public interface MBridgeSDK {
    void setConsentStatus(Context context, int status);

    void setDoNotTrackStatus(boolean doNotTrack);
}
