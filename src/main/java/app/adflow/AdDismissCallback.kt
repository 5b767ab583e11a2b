package app.adflow

/**
 * The controller's form was closed, which ends the flow.
 */
class AdDismissCallback(private val adFlow: AdFlow) : () -> Unit {
    override fun invoke() {
        adFlow.finish()
    }
}
