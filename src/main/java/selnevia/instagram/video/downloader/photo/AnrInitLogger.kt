/*
 * Zero-argument function whose invoke builds a log message reporting the stored entry's length.
 */
package selnevia.instagram.video.downloader.photo

import kotlin.jvm.internal.Lambda

internal class AnrInitLogger(private val entry: String) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any {
        return "App:: initCheckAnrHelper: init: ${entry.length}"
    }
}
