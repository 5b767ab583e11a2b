/*
 * Acts as the parse timeout. For a pending timer that is still running, it logs, marks the timer
 * finishable, moves status 1 to 2 with a fresh check time, then calls finish.
 */
package app.parse2;

import android.os.SystemClock;

import logging.AppLogger;

public final class StartRunnable implements Runnable {
    @Override
    public final void run() {
        ParseAdTimer pendingParse = SoldeDex.pendingParse;
        // Ends the timer when it has neither finished its animation nor been closed yet.
        if (pendingParse != null && !pendingParse.animationEnded && !pendingParse.finishable) {
            AppLogger logger = AppLogger.LOGGER;
            logger.log(ParseTimeoutLog.INSTANCE);
            // Setting finishable before finish makes any later run of this runnable skip the
            // timer.
            pendingParse.finishable = true;
            logger.log(new ParseTimeoutInfoLog(pendingParse));
            if (pendingParse.status == 1) {
                logger.log(SwitchStatusTwoLog.INSTANCE);
                pendingParse.status = 2;
                pendingParse.lastCheckTime = SystemClock.elapsedRealtime();
            }
            pendingParse.finish();
        }
    }
}
