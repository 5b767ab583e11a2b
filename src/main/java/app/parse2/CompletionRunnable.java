/*
 * Signals the pending SoldeDex parse timer, when one exists, that parsing has completed.
 */
package app.parse2;

public final class CompletionRunnable implements Runnable {
    @Override
    public final void run() {
        ParseAdTimer pendingParse = SoldeDex.pendingParse;
        if (pendingParse != null) {
            pendingParse.onParseComplete();
        }
    }
}
