package androidx.core.widget;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

/**
 * Runnable of the app holding one captured object; c selects the action.
 */
public final class c_2 implements Runnable {
    public final Object d;
    public final int c;

    public c_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 11: the main screen resumed on its browser page; the clipboard is checked for a
            // new link as on a focus gain (nothing when the home page is not added).
            default:
                {
                    MainActivity activity = (MainActivity) this.d;
                    if (activity.findHomeFragment() != null) {
                        activity.findHomeFragment().checkClipboard();
                    }
                    return;
                }
        }
    }
}
