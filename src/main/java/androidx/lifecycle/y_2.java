package androidx.lifecycle;

import app.discover.FrequentlyFragment;
import app.qa.ui.UserListAdapter;
import app.valbefen.ValbeFenManager;

import selnevia.instagram.video.downloader.photo.developer.TestParseActivity;

/**
 * Runs one of several deferred actions on the captured object, chosen by c. d is cast to the type
 * that action expects, so a mismatched pair throws ClassCastException.
 */
public final class y_2 implements Runnable {
    public final Object d;
    public final int c;

    public y_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 10: the parse test list was reloaded; redraw its counters.
            case 10:
                ((TestParseActivity) this.d).updateStats();
                return;
            // Kind 12: the frequent-users list of a user who is not ad-free; once the list view
            // has run its queue, the frequent-list ad is put at position 1, or kept pending until
            // the list has items. Without a configured ad nothing changes.
            default:
                {
                    FrequentlyFragment fragment = (FrequentlyFragment) this.d;
                    if (ValbeFenManager.getAd("ad_icon_home_frequently") != null) {
                        UserListAdapter adapter = fragment.getAdapter();
                        adapter.setPendingInsert(true);
                        adapter.insertAdIfNeeded();
                    }
                    return;
                }
        }
    }
}
