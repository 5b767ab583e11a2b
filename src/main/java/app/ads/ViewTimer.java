/*
 * Keeps the ad's k field right across a pause by storing the elapsed time and shifting k forward
 * on resume. The AtomicBoolean starts true, and each method acts only on the matching flip of it.
 * Repeated pause or resume calls are therefore no-ops.
 */
package app.ads;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewTimer {

    public final com.vungle.warren.model.q_2 ad;
    public final com.vungle.warren.persistence.a_2 repository;
    public final com.vungle.warren.persistence.a_2.l_2 listener;
    public final AtomicBoolean paused = new AtomicBoolean(true);
    public long elapsedMillis;

    public ViewTimer(
        @NonNull com.vungle.warren.model.q_2 ad,
        @NonNull com.vungle.warren.persistence.a_2 repository,
        @NonNull com.vungle.warren.persistence.a_2.l_2 listener
    ) {
        this.ad = ad;
        this.repository = repository;
        this.listener = listener;
    }

    public final void pause() {
        // Acts only if the flag was true. The time since k is recorded, e.g. now 5000 and k 1000
        // give 4000.
        if (paused.getAndSet(false)) {
            elapsedMillis = System.currentTimeMillis() - ad.k;
        }
    }

    public final void resume() {
        if (!paused.getAndSet(true)) {
            // Acts only after a pause. Continuing the example, resuming at 9000 sets k to 5000, so
            // 4000 ms still count as elapsed, and the ad is written back through the repository.
            long adNewStartTime = System.currentTimeMillis() - elapsedMillis;
            ad.k = adNewStartTime;
            repository.u(ad, listener, true);
        }
    }
}
