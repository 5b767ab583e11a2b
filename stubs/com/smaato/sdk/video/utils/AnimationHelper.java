// Stand-in for the Smaato SDK (not served here): only what the app calls.
package com.smaato.sdk.video.utils;

import android.view.View;

import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class AnimationHelper {
    public void hideWithAnim(VastElementView view) {
        view.animate().alpha(0f).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
