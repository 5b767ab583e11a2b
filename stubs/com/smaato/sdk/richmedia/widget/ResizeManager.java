// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public final class ResizeManager {
    public interface Listener {
        void onCloseClicked(View closeButton);

        void onResized(View closeButton);
    }

    public final ClosableView d;

    public ResizeManager(ClosableView closableView) {
        this.d = closableView;
    }
}
