/*
 * Builds Google Mobile Ads AdError values from a caller's code and message, with each method
 * stamping one of two fixed domain strings so the error source can be told apart.
 */
package app.ads.errors;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

public final class AdErrorFactory {

  @NonNull
  public static AdError mintegralAdError(int errorCode, @NonNull String message) {
    return new AdError(errorCode, message, "com.google.ads.mediation.mintegral");
  }

  @NonNull
  public static AdError mbridgeAdError(int errorCode, @NonNull String message) {
    return new AdError(errorCode, message, "com.mbridge.msdk");
  }
}
