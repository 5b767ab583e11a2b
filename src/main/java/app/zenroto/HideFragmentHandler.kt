/*
 * Calls the fragment's infoChangeListener with false; nothing happens when that listener is null.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

class HideFragmentHandler(val fragment: ZenroToFragment) : () -> Unit {
    override fun invoke() {
        fragment.infoChangeListener?.invoke(false)
    }
}
