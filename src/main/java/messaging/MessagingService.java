package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Pieces of the app's messaging service. */
public final class MessagingService {

    private MessagingService() {
    }

    /**
     * An intent handed to the messaging service for handling; action completes when the handling
     * ends, or when it took too long and the wake lock is released.
     */
    public static final class PendingIntentTask {
        public final Intent intent;
        public final TaskCompletionSource<Void> action = new TaskCompletionSource<>();

        public PendingIntentTask(Intent intent) {
            this.intent = intent;
        }
    }
}
