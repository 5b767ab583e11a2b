package androidx.appcompat.app;

import app.download4.DownloadListFragment;
import bean.TaskVO;

/**
 * The app's int-switch runnable that R8 merged into this package; kind picks the work, and target
 * and arg must be the types that branch casts to.
 * 5: a download finished, so the downloads page (arg) redraws the row of that task (target).
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
            default:
                ((DownloadListFragment) arg).updateTask((TaskVO) target);
        }
    }
}
