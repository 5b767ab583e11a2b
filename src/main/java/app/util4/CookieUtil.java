package app.util4;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;

import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;

/**
 * The Instagram login as the WebView's cookie store holds it. A user is logged in while the
 * instagram.com cookies carry a non-empty sessionid; ds_user_id names the account.
 */
public final class CookieUtil {

    private static final String INSTAGRAM_URL = "https://www.instagram.com/";

    private CookieUtil() {
    }

    /** The cookie header for instagram.com, or null when there is none or no WebView. */
    public static String getInstagramCookies() {
        try {
            return CookieManager.getInstance().getCookie(INSTAGRAM_URL);
        } catch (Exception e) {
            // No WebView installed or the cookie store can't be opened.
            return null;
        }
    }

    /** True when there are any instagram.com cookies at all. */
    public static boolean hasCookies() {
        return !TextUtils.isEmpty(getInstagramCookies());
    }

    /** True when cookie holds a non-empty sessionid. */
    public static boolean hasSessionId(String cookie) {
        return !TextUtils.isEmpty(cookieValue(cookie, "sessionid"));
    }

    /** The logged-in account's id (ds_user_id) in cookie, or null. */
    public static String parseUserId(String cookie) {
        String id = cookieValue(cookie, "ds_user_id");
        return TextUtils.isEmpty(id) ? null : id;
    }

    public static boolean isLoggedIn() {
        return hasSessionId(getInstagramCookies());
    }

    public static boolean hasLoginCookie() {
        return isLoggedIn();
    }

    /** Opens the Instagram login; from names the screen that asked, for the login's analytics. */
    public static void goLogin(Activity activity, String from) {
        LoginActivity.LoginLauncher.INSTANCE.start(activity, null, from, false);
    }

    /** The value of name in a "a=1; b=2" cookie header, or null when absent. */
    private static String cookieValue(String cookie, String name) {
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String pair = part.trim();
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }
}
