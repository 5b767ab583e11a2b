/*
 * Forces the pending parse timer to its end: it reports full progress with the current status,
 * stops a running animator, and marks the animation as ended.
 */
package app.parse2;

public final class ProgressRunnable implements Runnable {
    @Override
    public final void run() {
        ParseAdTimer pendingParse = SoldeDex.pendingParse;
        if (pendingParse != null) {
            Float progress = 1.0F;
            Integer status = pendingParse.status;
            pendingParse.getProgressCallback().invoke(progress, status);
            if (pendingParse.animator.isRunning()) {
                pendingParse.animator.cancel();
            }
            pendingParse.animationEnded = true;
        }
    }
}
