/*
 * Shows or hides the extract button and its tip on a task card, run as a posted Runnable.
 */
package app.score;

import android.view.View;

import app.databinding.PostItemBinding;

import selnevia.instagram.video.downloader.photo.view.view.HomeTaskView;

public final class VisibilityRunnable implements Runnable {

    public final boolean visible;
    public final HomeTaskView view;

    public VisibilityRunnable(final HomeTaskView view, final boolean visible) {
        this.visible = visible;
        this.view = view;
    }

    /**
     * Either view may be missing from the binding, hence the null checks.
     */
    @Override
    public final void run() {
        final HomeTaskView taskView = this.view;
        final boolean visible = this.visible;
        final PostItemBinding binding = taskView.binding;
        // When showing, the button always appears. The tip appears only if extract has not been
        // clicked yet and the card is open.
        if (visible) {
            final View extractButton = binding.extractButton;
            if (extractButton != null) {
                extractButton.setVisibility(View.VISIBLE);
            }
            if (!taskView.extractClicked && taskView.isOpen) {
                final View extractTips = binding.extractTips;
                if (extractTips != null) {
                    extractTips.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            final View extractButton2 = binding.extractButton;
            if (extractButton2 != null) {
                extractButton2.setVisibility(View.GONE);
            }
            final View extractTips2 = binding.extractTips;
            if (extractTips2 != null) {
                extractTips2.setVisibility(View.GONE);
            }
        }
    }
}
