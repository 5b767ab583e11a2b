// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VastElementView extends FrameLayout {
    public VastElementView(Context context) {
        super(context);
    }

    /** The element is shown. */
    public static void b(VastElementView view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void d(String url, VastElementPresenter presenter) {
        presenter.onClicked(url);
    }

    /** Describes the element for accessibility. */
    public static void g(VastElementView view, String description) {
        view.setContentDescription(description);
    }
}
