// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidPresenterImpl {
    public final OrientationManager orientationManager = new OrientationManager();
    public RichMediaAdContentView adContentView;
    public boolean useCustomClose;
    public boolean expanded;

    public static void b(MraidPresenterImpl presenter, Boolean useCustomClose) {
        presenter.useCustomClose = useCustomClose;
    }

    public static void e(MraidPresenterImpl presenter, RichMediaAdContentView view) {
        presenter.adContentView = view;
    }

    /** The ad was expanded. */
    public static void g(MraidPresenterImpl presenter, Whatever signal) {
        presenter.expanded = true;
    }

    public static void k(Whatever signal, Consumer consumer) {
        consumer.accept(signal);
    }

    /** The ad was collapsed. */
    public static void l(MraidPresenterImpl presenter, Whatever signal) {
        presenter.expanded = false;
    }
}
