package com.google.firebase.storage;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Cancel listener of the app; c selects the action, d is the captured object.
 */
public final class p_2 implements OnCanceledListener {
    public final Object d;
    public final int c;

    public p_2(Object d, int c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public final void onCanceled() {
        switch (this.c) {
            // Kind 1: the remote config fetch of the App was cancelled; the defaults stay in
            // force, so it is only logged.
            default:
                Log.w("Firebase", "remote config fetchAndActivate canceled");
                return;
        }
    }
}
