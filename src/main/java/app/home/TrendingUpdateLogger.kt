/*
 * A no-argument function that returns a fixed remote-update log message. It holds no state, so the
 * companion keeps one shared instance.
 */
package app.home

import kotlin.jvm.internal.Lambda

class TrendingUpdateLogger : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return "initTrendingData: remoteUpdateListener"
    }

    companion object {
        val instance = TrendingUpdateLogger()
    }
}
