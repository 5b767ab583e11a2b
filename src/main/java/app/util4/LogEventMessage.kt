package app.util4

import android.os.Bundle

/**
 * Log text for an analytics event, built only when the line is printed.
 */
class LogEventMessage(val event: String, val bundle: Bundle?) : () -> Any {
    override fun invoke(): Any = "logEvent: $event, bundle: $bundle"
}
