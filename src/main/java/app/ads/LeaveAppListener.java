/*
 * When its callback a() fires, sends an "open" / "adLeftApplication" event to the event listener,
 * tagged with a value read from the ad.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.vungle.warren.model.o_2;

import presenter.AdPresenter;

public final class LeaveAppListener implements com.vungle.warren.utility.a_2.e_2 {

    public final AdPresenter.EventListener listener;
    public final o_2 ad;

    public LeaveAppListener(@Nullable AdPresenter.EventListener listener,
        @Nullable o_2 ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void a() {
        // Both constructor arguments may be null. With no listener nothing is sent, and with no ad
        // the third argument is null.
        if (listener != null) {
            String adIdentifier = ad == null ? null : ad.a;
            ((com.vungle.warren.c_2) listener).c("open", "adLeftApplication", adIdentifier);
        }
    }
}
