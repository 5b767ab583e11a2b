/*
 * Deferred log message embedding the update callback's string form, computed only when invoked.
 */
package app.consent

import app.ads.ConsentUpdateCallback

internal class ObserveUpdateMessage(callback: ConsentUpdateCallback) : Function0<Any> {
    @JvmField
    val callback: () -> Unit = callback

    override fun invoke(): Any {
        return "observe: onUpdated: $callback"
    }
}
