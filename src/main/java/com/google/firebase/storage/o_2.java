package com.google.firebase.storage;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the app; c selects the action, d is the captured object.
 */
public final class o_2 implements OnFailureListener {
    public final Object d;
    public final int c;

    public o_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        switch (this.c) {
            // Kind 1: the remote config fetch of the App failed; the defaults stay in force, so
            // the failure is only logged.
            default:
                Log.w("Firebase", "remote config fetchAndActivate failed", e);
                return;
        }
    }
}
