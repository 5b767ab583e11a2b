// Stand-in for Google Mobile Ads (play-services-ads 25.5.0's ads-api part is not served here): only what the app calls.
package com.google.android.gms.ads;

import java.util.Locale;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The message and domain go into the text unescaped, while the SDK builds this text with a
        // JSONObject, which escapes quotes.
        return String.format(Locale.US, "{\"Code\":%d,\"Message\":\"%s\",\"Domain\":\"%s\",\"Cause\":%s}",
                code, message, domain, cause == null ? "\"null\"" : cause.toString());
    }
}
