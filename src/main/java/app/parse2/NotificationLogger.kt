/*
 * Zero-argument function that returns text naming the stored notification id.
 */
package app.parse2

import kotlin.jvm.internal.Lambda

class NotificationLogger(val notificationId: Int) : Lambda<String>(0),
    Function0<String> {
    override fun invoke(): String {
        return "sendNotification: $notificationId"
    }
}
