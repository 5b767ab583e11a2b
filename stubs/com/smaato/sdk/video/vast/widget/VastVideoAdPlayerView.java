// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VastVideoAdPlayerView extends FrameLayout {
    public VastVideoAdPlayerView(Context context) {
        super(context);
    }

    /** The companion ad is shown in place of the video. */
    public static void b(VastVideoAdPlayerView view) {
        view.setVisibility(View.VISIBLE);
    }

    /** The player is hidden. */
    public static void d(VastVideoAdPlayerView view) {
        view.setVisibility(View.GONE);
    }
}
