package androidx.appcompat.app;

import android.text.Html;
import android.text.Spanned;

/**
 * R8 outline of the app's API 24 Html call.
 */
public final class s_2 {

    private s_2() {
    }

    /** The HTML source parsed in legacy mode (API 24 and later). */
    public static Spanned d(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
