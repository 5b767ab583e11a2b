/*
 * Runnable that promotes a SystemForegroundService to the foreground with a given notification id
 * and notification, choosing the startForeground overload by platform level.
 */
package work.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStartTask implements Runnable {

    public final SystemForegroundService service;

    public final int notificationId;

    public final Notification notification;

    /**
     * Passed to startForeground only on API 29 and later; below that it is ignored.
     */
    public final int foregroundServiceType;

    public ForegroundStartTask(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The service type argument is only available from API 29 on
        if (Build.VERSION.SDK_INT >= 29) {
            // startForeground rejects a notificationId of 0, so the id must be non-zero.
            this.service.startForeground(this.notificationId, this.notification, this.foregroundServiceType);
        } else {
            this.service.startForeground(this.notificationId, this.notification);
        }
    }
}
