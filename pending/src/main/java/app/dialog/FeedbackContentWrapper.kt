package app.dialog

import androidx.compose.runtime.Composer

internal class FeedbackContentWrapper(private val content: BaseComposeDialogFragment) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, parentComposition: Int) {
        // Skips re-emitting when Compose reports no changes and allows skipping. Otherwise it
        // renders the content.
        if ((parentComposition and 11) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.getContent().invoke(composer, 0)
        }
    }
}
