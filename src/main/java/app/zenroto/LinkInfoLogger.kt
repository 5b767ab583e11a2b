/*
 * Builds a log message from the LinkInfo's string form, only when invoked.
 */
package app.zenroto

import com.synerix.android.downloads.db.LinkInfo
import kotlin.jvm.internal.Lambda

class LinkInfoLogger(val linkInfo: LinkInfo) : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return "getPathFromLocal: linkInfo: " + linkInfo
    }
}
