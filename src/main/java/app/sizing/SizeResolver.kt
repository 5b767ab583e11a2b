package app.sizing

import android.os.RemoteException
import android.view.ViewGroup
import com.google.android.gms.internal.ads.zzbzt
import events.Listeners
import listeners.EventListener

class SizeResolver(data: EventListener.Data, value: Int) : Listeners.Event {

    /**
     * The listener must be an EventListener, or a ClassCastException is thrown.
     */
    override fun invoke(listener: Any?) {
        (listener as EventListener).onEvent()
    }

    companion object {

        @JvmStatic
        fun resolveSize(source: ViewSizeSource<*>): Size2? {
            val view = source.view
            // Missing layout params count as match parent, and match parent falls back to the
            // measured size.
            val width = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val widthPadding = if (source.includesPadding()) view.paddingLeft + view.paddingRight else 0
            // Returns null as soon as either axis is unresolved, so the caller waits for a later
            // pass.
            val widthDimension = resolveDimension(width, view.width, widthPadding) ?: return null
            val height = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val heightPadding = if (source.includesPadding()) view.paddingTop + view.paddingBottom else 0
            val heightDimension = resolveDimension(height, view.height, heightPadding) ?: return null
            return Size2(widthDimension, heightDimension)
        }

        /**
         * Returns the [Dimension] of the view based on the layout parameter and measurement:
         * [Dimension.Undefined] for wrap content, or null if neither value leaves a positive size.
         *
         * @param layoutParam The layout parameter for the dimension ([ViewGroup.LayoutParams.width] or
         * [ViewGroup.LayoutParams.height]).
         * @param viewSize The current measured size of the view.
         * @param paddingSize The padding on the axis being evaluated (left and right padding for width
         * or top and bottom padding for height).
         */
        @JvmStatic
        fun resolveDimension(layoutParam: Int, viewSize: Int, paddingSize: Int): Dimension? {
            // Order matters because an explicit size wins over the measured one. Layout param 200
            // with padding 16 gives Px(184). Match parent (-1) falls through to the view size,
            // e.g. 500 - 16 = Px(484).
            return when {
                layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
                layoutParam - paddingSize > 0 -> Dimension.Px(layoutParam - paddingSize)
                viewSize - paddingSize > 0 -> Dimension.Px(viewSize - paddingSize)
                else -> null
            }
        }

        @JvmStatic
        fun suffixOf(type: Int): String {
            return when (type) {
                1 -> "_as"
                2 -> "_astui"
                3 -> "_astfd"
                4 -> "_asti"
                5 -> "_fs"
                6 -> "_bs"
                else -> throw NullPointerException()
            }
        }

        /** Logs [message] with [cause] and returns a new [RemoteException]. */
        @JvmStatic
        fun remoteException(message: String, cause: Throwable): RemoteException {
            // The message and cause only go to the log; the returned exception carries neither.
            zzbzt.zzh(message, cause)
            return RemoteException()
        }

        /**
         * A null value is appended as the text "null".
         */
        @JvmStatic
        fun concat(prefix: String, value: Any?): String {
            return StringBuilder(prefix).append(value).toString()
        }

        /** Appends [text] to [builder], appends the result to [target] and starts a new builder with [next]. */
        @JvmStatic
        fun appendAndStart(builder: StringBuilder, text: String, target: StringBuilder, next: String): StringBuilder {
            builder.append(text)
            target.append(builder.toString())
            return StringBuilder(next)
        }

        @JvmStatic
        fun fail(first: Int, second: Int, type: Class<*>?) {
            // Always throws NullPointerException, whatever the arguments.
            throw NullPointerException()
        }
    }
}
