package share

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.home2.InsFragment
import drawer.PushActionHandler

/**
 * Handles text shared to the main screen. kind picks the branch.
 */
class SharedTextTask(val kind: Int, val extras: Bundle, val handler: PushActionHandler) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 11: the first http(s) link in the shared text is put in the home tab's link box
            // and parsed, as if the user had pasted it and tapped Download. Text without a link,
            // or a screen without the home tab, is ignored.
            11 -> {
                val text = extras.getString(Intent.EXTRA_TEXT) ?: return
                val url = LINK.find(text)?.value ?: return
                val activity = handler.controller.pageFrame.context as? FragmentActivity ?: return
                val home = findHome(activity.supportFragmentManager.fragments) ?: return
                home.setInputUrl(url)
                home.parseLink(url, true)
            }
        }
    }

    private fun findHome(fragments: List<Fragment>): InsFragment? {
        for (fragment in fragments) {
            if (fragment is InsFragment) return fragment
            if (fragment.isAdded) {
                findHome(fragment.childFragmentManager.fragments)?.let { return it }
            }
        }
        return null
    }

    companion object {
        private val LINK = Regex("https?://\\S+")
    }
}
