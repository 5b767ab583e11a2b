// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.widget;

/** Constants of the web view's dialog handling. */
public final class RichMediaWebView$c {
    public static final int b = 0;

    private RichMediaWebView$c() {
    }
}
