/*
 * Serves two roles. As a Firebase component factory, its create always returns
 * UiExecutor.INSTANCE; as an ExoPlayer listener event, it replays a stored device volume change.
 * The companion adds small helpers for predicates, path clipping and joining strings.
 */
package app.render

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.applovin.impl.sdk.n as y_2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import com.google.android.exoplayer2.util.ListenerSet

class UnitResultAdapter() : ListenerSet.Event<AnalyticsListener>, ComponentFactory<Any> {
    /**
     * Volume, event time and mute state are set only by the three-argument constructor; the no-arg
     * form leaves eventTime null.
     */
    private var volume = 0
    private var eventTime: AnalyticsListener.EventTime? = null
    private var muted = false

    /**
     * A device volume event: the new volume, the event time and whether the device is muted.
     */
    constructor(i: Int, eventTime: AnalyticsListener.EventTime, flag: Boolean) : this() {
        this.volume = i
        this.eventTime = eventTime
        this.muted = flag
    }

    override fun create(container: ComponentContainer): Any {
        return UiExecutor.INSTANCE
    }

    override fun invoke(listener: AnalyticsListener) {
        // Only an adapter built for a device volume event has an event time to report.
        eventTime?.let { listener.onDeviceVolumeChanged(it, volume, muted) }
    }

    companion object {
        @JvmStatic
        fun matches(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
            return predicate(element)
        }

        @JvmStatic
        fun clipToPath(canvas: DrawCommands, path: Path) {
            // Forwards the path with a fixed clip op of 1, so callers cannot choose the op.
            canvas.clipPath(path, 1)
        }

        @JvmStatic
        fun concat(i: Int, s: String): String {
            // The Int is written in decimal before s; for example, 12 and "px" give 12px.
            return i.toString() + s
        }

        @JvmStatic
        fun logConcat(prefix: String, suffix: String, logger: y_2, tag: String) {
            // prefix and suffix are joined with no separator and passed, with tag, to logger.b.
            logger.b(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
