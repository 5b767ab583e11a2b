package util;

import android.util.Log;
import android.webkit.ValueCallback;

/**
 * Told when CookieManager has removed the session cookies; true when any were removed.
 */
public final class SessionCookieCallback implements ValueCallback<Boolean> {
    @Override
    public final void onReceiveValue(Boolean removed) {
        Log.d("LoginActivity", "removeSessionCookies: " + removed);
    }
}
