// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.nativead.view;

import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class NativeAdRendererImpl implements NativeAdRenderer {
    public RichMediaAdContentView adContentView;

    @Override
    public void onDestroyView() {
        adContentView = null;
    }

    public static void b(NativeAdRendererImpl renderer, RichMediaAdContentView view) {
        renderer.adContentView = view;
    }
}
