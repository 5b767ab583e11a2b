package app.adflow

/**
 * Lazily built log text for the start of the main screen's ad flow.
 */
object AdFlowLog : () -> Any {
    override fun invoke(): Any = "MainT:: initAd: start ad flow"
}
