// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.nativead.view;

import android.view.View;
import android.view.ViewGroup;

import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class RendererHelper {
    /** Puts the rich media content into the container. */
    public static void a(View container, RichMediaAdContentView content) {
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            group.removeAllViews();
            group.addView(content);
        }
    }
}
