package app.home

import app.ads4.AdManager
import interstitial.AdManager as AdGate

/**
 * Posted once, when the first download starts: from then on ads may show, so the parse-complete
 * interstitial starts loading, unless the user is ad-free.
 */
class TaskRefreshAction : Runnable {
    override fun run() {
        if (AdGate.isAdFree()) return
        AdManager.prepare("parse_complete_int_ad")
    }
}
