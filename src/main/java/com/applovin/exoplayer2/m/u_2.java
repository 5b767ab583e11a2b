package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.parse2.SoldeDex;

import selnevia.instagram.video.downloader.photo.App;

/**
 * Runnable of the app holding two captured objects; c selects the action.
 */
public final class u_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public u_2(int c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void run() {
        switch (this.c) {
            // Kind 6: the gallery's collect request for d (the post url) with id e failed. The
            // failure is logged like the batch one (only the id's length), and the url goes to
            // the general parser, whose result the waiting gallery page binds.
            default:
                {
                    String url = (String) this.d;
                    String collectId = (String) this.e;
                    App app = App.instance;
                    if (app != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "detail");
                        bundle.putString("site", "collectId: " + (collectId != null ? Integer.valueOf(collectId.length()) : null));
                        FirebaseAnalytics.getInstance(app).logEvent("collect_detail_parse_failed", bundle);
                    }
                    SoldeDex.scheduleParse(url, "link_download", 2);
                    return;
                }
        }
    }
}
