/*
 * Builds a resumeFragment log line that identifies the fragment only by its hash code.
 */
package app.zenroto

import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

class ResumeFragmentLog(val fragment: ZenroToFragment) : () -> Any {
    override fun invoke(): Any = "${fragment.hashCode()} ZenroToActivityTT:: resumeFragment: "
}
