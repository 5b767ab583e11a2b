package app.dialog

import l0.h_2

class FeedbackComposable(val dialog: LoginHelpScreen) : (h_2, Int) -> Unit {
    override operator fun invoke(composer: h_2, changed: Int) {
        // Content is skipped only when the changed flags masked with 0xb equal 2 and the composer
        // allows it.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.C()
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
