package app.adapter;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import token.TokenRequester;

/**
 * Runs once the requester's token is known: the token is logged and the chain completes. A
 * missing token ends the chain with a failure, which the task's failure listener reports.
 */
public final class TokenContinuation implements SuccessContinuation<String, Void> {
    public final TokenRequester requester;

    public TokenContinuation(TokenRequester requester) {
        this.requester = requester;
    }

    @Override
    public Task<Void> then(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalStateException("No token"));
        }
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Token available");
        }
        return Tasks.forResult(null);
    }
}
