// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public final class ViewVisibilityObserver {
    public boolean visible;

    /** Records whether the observed view is shown on screen. */
    public static void a(ViewVisibilityObserver observer, View view) {
        observer.visible = view.isShown();
    }
}
