package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

/**
 * A tap on the preview closes the fragment's more and speed menus when they are open.
 */
class ReleasePlayerAction(private val fragment: ZenroToFragment) : () -> Unit {
    override fun invoke() {
        fragment.moreMenu?.let { if (it.isShowing) it.dismiss() }
        fragment.speedMenu?.let { if (it.isShowing) it.dismiss() }
    }
}
