/*
 * Copies each focus change into the static MainActivity.keyboardPending flag, which is true while
 * the watched view holds focus.
 */
package app.home2;

import android.view.View;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

public final class FocusVisibilityListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = InsFragment.DEFAULT_MODE;
        MainActivity.keyboardPending = hasFocus;
    }
}
