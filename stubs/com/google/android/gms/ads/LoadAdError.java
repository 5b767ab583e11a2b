// Stand-in for Google Mobile Ads (play-services-ads 25.5.0's ads-api part is not served here): only what the app calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        String base = super.toString();
        return base.substring(0, base.length() - 1) + ",\"Response Info\":"
                + (responseInfo == null ? "\"null\"" : responseInfo.toString()) + "}";
    }
}
