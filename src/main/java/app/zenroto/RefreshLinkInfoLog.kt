/*
 * Builds a log line that reports true when linkInfo is present and false when it is null.
 */
package app.zenroto

import com.synerix.android.downloads.db.LinkInfo

class RefreshLinkInfoLog(val linkInfo: LinkInfo?) : () -> Any {
    override fun invoke(): Any = "ZenroToActivityTT:: refreshLinkInfo: ivMore is visibility: ${linkInfo != null}"
}
