/*
 * Each invoke builds a log message by passing a fixed failure prefix and the captured item's url
 * to j_2.c.
 */
package selnevia.instagram.video.downloader.photo.developer

import com.applovin.exoplayer2.i.i.j_2
import kotlin.jvm.internal.Lambda

class ParseFailureLogger(val item: TestParseActivity.ParseItem) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return j_2.c("startParseTT: failed: url: ", item.url)
    }
}
