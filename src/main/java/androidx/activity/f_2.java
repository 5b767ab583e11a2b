package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

// Delivers a synchronous result for a request code to its registered callback, or stores it for later.
public final class f_2 implements Runnable {
    public final ActivityResultRegistry e;
    public final int c;
    public final ActivityResultContract.SynchronousResult d;

    public f_2(ActivityResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult result) {
        this.e = registry;
        this.c = requestCode;
        this.d = result;
    }

    @Override
    public final void run() {
        // A request code with no registered key drops the result; with no callback registered yet,
        // the registry keeps the result under the key. The callback fires only if the key was still
        // pending, so one launch delivers at most once.
        this.e.dispatchResult(c, d.getValue());
    }
}
