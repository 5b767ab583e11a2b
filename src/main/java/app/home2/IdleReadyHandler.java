/*
 * Defers the BrowserFragment web view setup until the message queue is idle. Returning false from
 * queueIdle removes the handler, so setup runs once per registration.
 */
package app.home2;

import android.os.MessageQueue;

import kotlin.jvm.internal.Intrinsics;

public final class IdleReadyHandler implements MessageQueue.IdleHandler {
    public final BrowserFragment owner;

    public IdleReadyHandler(BrowserFragment browserFragment) {
        this.owner = browserFragment;
    }

    @Override
    public final boolean queueIdle() {
        int retry = BrowserFragment.INITIAL_RETRY;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.setupWebViewIfNeed();
        return false;
    }
}
