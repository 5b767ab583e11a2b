package app.adflow

/**
 * Lazily built log text with the flow's controller after init.
 */
class AdFlowStateLog(private val adFlow: AdFlow) : () -> Any {
    override fun invoke(): Any = "MainT:: initAd: controller=${adFlow.controller}, finished=${adFlow.finished}"
}
