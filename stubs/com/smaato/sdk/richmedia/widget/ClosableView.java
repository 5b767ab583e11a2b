// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ClosableView extends FrameLayout {
    public interface OnCloseClickListener {
        void onCloseClick();
    }

    private final View closeButton;
    public OnCloseClickListener onCloseClickListener;

    public ClosableView(Context context) {
        super(context);
        closeButton = new View(context);
        addView(closeButton);
    }

    public View getCloseButton() {
        return closeButton;
    }

    /** The close button was clicked. */
    public static void a(ClosableView view, View clicked) {
        if (view.onCloseClickListener != null) {
            view.onCloseClickListener.onCloseClick();
        }
    }
}
