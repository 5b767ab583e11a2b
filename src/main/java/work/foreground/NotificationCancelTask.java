/*
 * Runnable that removes the notification with the given id through the NotificationManager
 * obtained from the service, so the cancel can be posted to whichever thread should perform it.
 */
package work.foreground;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationCancelTask implements Runnable {

    public final SystemForegroundService service;

    public final int notificationId;

    public NotificationCancelTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id must match the one used when posting for this to remove anything.
        notificationManager.cancel(this.notificationId);
    }
}
