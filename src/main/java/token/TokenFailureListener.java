package token;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a token request that failed; the request is not retried.
 */
public final class TokenFailureListener implements OnFailureListener {
    public final TokenTask task;

    public TokenFailureListener(TokenTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("FirebaseMessaging", "Failed to get token", e);
    }
}
