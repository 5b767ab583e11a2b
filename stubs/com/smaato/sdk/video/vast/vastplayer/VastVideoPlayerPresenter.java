// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.vast.vastplayer;

import android.view.View;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class VastVideoPlayerPresenter {
    public boolean clickHandled;

    public void onClickSuccess() {
        clickHandled = true;
    }

    public void onClickFailure() {
        clickHandled = false;
    }

    /** The player view is shown. */
    public static void c(VastVideoAdPlayerView view) {
        view.setVisibility(View.VISIBLE);
    }
}
