// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.smaato.sdk.core.util.Whatever;

public class RichMediaAdContentView extends FrameLayout {
    public interface Callback {
        void onWebViewLoaded(RichMediaAdContentView view);

        void onUseCustomClose(boolean useCustomClose);
    }

    public RichMediaAdContentView(Context context) {
        super(context);
    }

    /** The ad's page finished loading. */
    public static void d(RichMediaAdContentView view, Callback callback, Whatever signal) {
        callback.onWebViewLoaded(view);
    }
}
