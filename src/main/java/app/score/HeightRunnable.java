/*
 * Resizes the saved-media list so its height equals a number of squares one third of its current
 * width wide. It is a Runnable so it can be posted and run after layout, when the width is known.
 */
package app.score;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.CardListBaseBinding;

import selnevia.instagram.video.downloader.photo.view.view.MySavedMediaView;

public final class HeightRunnable implements Runnable {

    public final MySavedMediaView view;
    public final int height;

    public HeightRunnable(final MySavedMediaView view, final int height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public final void run() {
        final MySavedMediaView mediaView = this.view;
        final CardListBaseBinding binding = mediaView.binding;
        final ViewGroup.LayoutParams layoutParams = binding.listView.getLayoutParams();
        final View listView = binding.listView;
        if (layoutParams != null) {
            // The float division keeps precision before truncation. For example, width 300 and
            // height 2 give 300 / 3.0 * 2 = 200 px, while width 100 and height 1 give 33.
            layoutParams.height = (int)(listView.getWidth() / 3.0f * this.height);
        }
        // Reapplying the params triggers a new layout with the changed height.
        listView.setLayoutParams(layoutParams);
    }
}
