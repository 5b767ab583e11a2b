// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    public View.OnClickListener muteClickListener;
    public View.OnClickListener skipClickListener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    /** The video size changed: lay out again. */
    public static void h(VideoPlayerView view) {
        view.requestLayout();
    }

    public static void j(VideoPlayerView view, View clicked) {
        if (view.muteClickListener != null) {
            view.muteClickListener.onClick(clicked);
        }
    }

    public static void l(VideoPlayerView view, View clicked) {
        if (view.skipClickListener != null) {
            view.skipClickListener.onClick(clicked);
        }
    }
}
