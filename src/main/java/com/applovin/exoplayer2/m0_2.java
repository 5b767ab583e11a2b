package com.applovin.exoplayer2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.OnFailureListener;

/**
 * Failure listener of the app that captures nothing; c selects the action.
 */
public final class m0_2 implements OnFailureListener {
    public final int c;

    public m0_2(int c) {
        this.c = c;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        switch (this.c) {
            // Kind 12: the in-app update check failed (no Play Store, no network); no update is
            // offered, so it is only logged.
            default:
                Log.w("Upgrade", "appUpdateInfo failed", e);
                return;
        }
    }
}
