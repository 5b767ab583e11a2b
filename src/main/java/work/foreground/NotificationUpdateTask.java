/*
 * Runnable that posts a notification under a given id through the service's NotificationManager;
 * posting again with the same id replaces the shown notification, which is how an existing one is
 * updated in place.
 */
package work.foreground;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationUpdateTask implements Runnable {

    public final SystemForegroundService service;

    public final int notificationId;

    public final Notification notification;

    public NotificationUpdateTask(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on whatever thread executes this Runnable; nothing here switches threads.
        notificationManager.notify(this.notificationId, this.notification);
    }
}
