package androidx.appcompat.widget;

import android.view.View;
import android.widget.FrameLayout;

import app.home2.BannerAdHolder;

/**
 * Runnable of the app holding one captured object; c selects the action.
 */
public final class g1_2 implements Runnable {
    public final Object d;
    public final int c;

    public g1_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 8: removes the home banner: its container is emptied and the card hidden.
            default:
                {
                    BannerAdHolder holder = (BannerAdHolder) this.d;
                    FrameLayout container = holder.getBannerContainer();
                    if (container != null) {
                        container.removeAllViews();
                    }
                    holder.getAdContainer().setVisibility(View.GONE);
                    return;
                }
        }
    }
}
