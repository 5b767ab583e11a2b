package app.dialog

import androidx.compose.runtime.Composer

class FeedbackComposable(val dialog: LoginHelpScreen) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Content is skipped only when the changed flags masked with 0xb equal 2 and the composer
        // allows it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            dialog.FeedbackContent(
                dialog.questionOptions,
                dialog.selectedFlow,
                DismissFragmentAction(dialog),
                ShowQAAction(dialog),
                FeedbackSubmitAction2(
                    dialog
                ),
                composer,
                262216
            )
        }
    }
}
