/*
 * When run, passes false to the fragment's infoChangeListener if one is set; otherwise it does
 * nothing.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment
import kotlin.jvm.internal.Lambda

class ResetLoadingAction(val fragment: ZenroToFragment) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val listener = fragment.infoChangeListener
        if (listener != null) {
            listener.invoke(false)
        }
    }
}
