package androidx.compose.ui.platform;

import app.discover.TopicsFragment;

/**
 * Deferred work chosen by kind; the target is cast to the type that kind expects.
 * 9: the topic types changed, so the topics fragment binds its tabs and pages again.
 */
public final class IndexedRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                ((TopicsFragment) this.target).bindTopics();
                return;
            }
        }
    }
}
