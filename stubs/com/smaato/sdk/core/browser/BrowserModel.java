// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.browser;

import android.webkit.WebView;

import com.smaato.sdk.core.log.Logger;

/** State of the in-app browser: its logger, web view and the URL it was asked to load. */
public final class BrowserModel {
    public final Logger a;
    public WebView e;
    public String g;

    public BrowserModel(Logger logger) {
        this.a = logger;
    }
}
