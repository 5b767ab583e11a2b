// Stand-in for Google Mobile Ads (play-services-ads 25.5.0's ads-api part is not served here): only what the app calls.
// zzbzt is the SDK's client-side log; zzh writes an error with its cause.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzt {
    private zzbzt() {
    }

    public static void zzh(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
