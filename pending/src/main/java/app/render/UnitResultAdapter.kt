package app.render

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.applovin.impl.sdk.y_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor
import androidx.compose.ui.Modifier
import com.google.android.exoplayer2.util.ListenerSet

class UnitResultAdapter() : ListenerSet.Event<AnalyticsListener>, ComponentFactory<Any> {
    /**
     * The arguments are ignored, so every constructor yields the same stateless adapter.
     */
    constructor(i: Int, eventTime: AnalyticsListener.EventTime, flag: Boolean) : this()

    override fun create(container: ComponentContainer): Any {
        // This is a bare field read whose value is discarded.
        ExecutorsRegistrar.a
        return UiExecutor.INSTANCE
    }

    override fun invoke(listener: AnalyticsListener) {
        listener.onEvent()
    }

    companion object {
        @JvmStatic
        fun matches(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
            return predicate(element)
        }

        @JvmStatic
        fun clipToPath(canvas: DrawCommands, path: Path) {
            canvas.clipPath(path, 1)
        }

        @JvmStatic
        fun concat(i: Int, s: String): String {
            // The number comes first, e.g. 3 and "px" give "3px".
            return i.toString() + s
        }

        @JvmStatic
        fun logConcat(prefix: String, suffix: String, logger: y_2, tag: String) {
            // Prefix and suffix are joined before a single logger call.
            logger.b(tag, StringBuilder(prefix).append(suffix).toString())
        }
    }
}
