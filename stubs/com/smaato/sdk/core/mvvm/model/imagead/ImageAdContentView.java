// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows an image ad. */
public class ImageAdContentView extends FrameLayout {
    public boolean clicked;

    public ImageAdContentView(Context context) {
        super(context);
    }

    /** The image was clicked: remembered, then passed to the click listener. */
    public static void b(ImageAdContentView view, View.OnClickListener listener, View clickedView) {
        view.clicked = true;
        listener.onClick(clickedView);
    }
}
