/*
 * Reports a failed IntentSender launch to the result registry. On run it builds an Intent with the
 * INTENT_SENDER_REQUEST action, carrying the SendIntentException as an extra. It dispatches that
 * Intent under the captured request code with result code 0, the platform's RESULT_CANCELED.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;

public final class g implements Runnable {
    public final ActivityResultRegistry e;
    public final int c;
    public final IntentSender.SendIntentException d;

    public g(ActivityResultRegistry host, int requestCode, IntentSender.SendIntentException exception) {
        this.e = host;
        this.c = requestCode;
        this.d = exception;
    }

    @Override
    public final void run() {
        Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", d);
        e.dispatchResult(c, 0, intent);
    }
}
