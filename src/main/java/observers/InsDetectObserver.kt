package observers

import androidx.lifecycle.Observer
import app.soldedex.InsDetector
import app.ui3.PersonalFeedFragment

/**
 * Observer of parse results, keyed by the parsed link; [kind] selects the owner.
 * 3: the personal feed stops the loading state of the row whose post failed to parse. A parse
 * still running (code 1000) or done (2000) changes nothing here; a finished task reaches the feed
 * through its download task instead.
 */
class InsDetectObserver(private val owner: Any, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        when (kind) {
            3 -> {
                val fragment = owner as PersonalFeedFragment
                val link = value ?: return
                val code = InsDetector.cache[link]?.code ?: return
                if (code == 1000 || code == 2000) return
                // The row's title holds its post URL, the link that was handed to the parser.
                fragment.batches.firstOrNull { it.title == link }?.let {
                    fragment.setItemLoading(it, false)
                }
            }
        }
    }
}
