// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public interface Callback {
        void onUrlClicked(String url);

        void onError();

        void onAdViolation(String violationType, String details);
    }

    public RichMediaWebView(Context context) {
        super(context);
    }
}
