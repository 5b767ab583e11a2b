package app.adflow

/**
 * Lazily built log text with the controller's state before the flow decides what to do.
 */
class AdFlowCheckLog(private val adFlow: AdFlow) : () -> Any {
    override fun invoke(): Any {
        val controller = adFlow.controller
        return "MainT:: initAd: isReady=${controller?.isReady}, dismiss=${controller?.dismiss}"
    }
}
