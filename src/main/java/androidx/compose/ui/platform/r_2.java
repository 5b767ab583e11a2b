package androidx.compose.ui.platform;

import android.view.View;

import app.personal.list.PersonalViewHolder;
import app.ui3.PersonalFeedFragment;

import browser.BrowserJSHolder;

/**
 * Runs one of several deferred actions on the captured object, chosen by c. d is cast to the type
 * that action expects, so a mismatched pair throws ClassCastException.
 */
public final class r_2 implements Runnable {
    public final Object d;
    public final int c;

    public r_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 3: a timeline page was shown; the download-all footer follows whether any
            // listed item is still not downloaded.
            case 3:
                ((PersonalFeedFragment) this.d).checkAllCompleted();
                return;
            // Kind 4: a post with several media is being collected in the browser; the loading
            // toast shows until endReceiveData hides it.
            case 4:
                {
                    BrowserJSHolder holder = (BrowserJSHolder) this.d;
                    if (holder.activity.binding != null) {
                        holder.activity.binding.loadingToast.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            // Kind 5: a pull-to-refresh within 10 s of the last one is not reloaded; the spinner
            // is stopped.
            default:
                ((PersonalViewHolder) this.d).getBinding().refreshLayout.setRefreshing(false);
                return;
        }
    }
}
