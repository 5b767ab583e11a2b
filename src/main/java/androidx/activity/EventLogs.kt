package androidx.activity

import android.os.Bundle
import app.util4.LogEventMessage
import logging.AppLogger

/**
 * The app's event log line: writes an analytics event name and its parameters to the given log
 * bus, next to the Firebase event the caller sends.
 */
object EventLogs {
    @JvmStatic
    fun logEvent(name: String, params: Bundle?, logger: AppLogger) {
        logger.log(LogEventMessage(name, params))
    }
}
