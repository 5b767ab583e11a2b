// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.linkhandler.LinkHandler;

/** The in-app browser's presenter: model, link handler and the view it drives. */
public final class a_2 {
    public final BrowserModel b;
    public final LinkHandler d;
    public BrowserView f;

    public a_2(BrowserModel model, LinkHandler linkHandler) {
        this.b = model;
        this.d = linkHandler;
    }
}
