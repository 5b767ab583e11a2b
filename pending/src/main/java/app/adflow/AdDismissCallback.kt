package app.adflow

import app.util2.InteropUtils

/**
 * The controller's form was closed, which ends the flow.
 */
class AdDismissCallback(private val adFlow: AdFlow) : InteropUtils() {
    override fun onAdClosed() {
        adFlow.finish()
    }
}
