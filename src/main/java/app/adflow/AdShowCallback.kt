package app.adflow

/**
 * The controller's request succeeded. When ads may already be requested the flow ends; when a
 * form is loaded it is shown on the main screen.
 */
class AdShowCallback(private val adFlow: AdFlow) : () -> Unit {
    override fun invoke() {
        val controller = adFlow.controller ?: return
        if (controller.dismiss) {
            adFlow.finish()
        } else if (controller.isReady) {
            adFlow.activity?.let { controller.show(it) }
        }
    }
}
