// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public final class SmaatoSdkViewDelegate {
    public View clickedView;

    /** Remembers the view the user clicked. */
    public static void b(SmaatoSdkViewDelegate delegate, View view) {
        delegate.clickedView = view;
    }
}
