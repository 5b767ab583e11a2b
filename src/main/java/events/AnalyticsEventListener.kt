package events

import android.content.Context
import android.os.Bundle

/**
 * Receives the app's analytics events, with or without parameters.
 */
interface AnalyticsEventListener {
    fun onEvent(context: Context, event: String, params: Bundle?)

    fun onPlainEvent(context: Context, event: String)
}
