package app.dialog

import androidx.compose.runtime.Composable

/**
 * The login-help sheet of LoginHelpScreen, wired to close the dialog, open the Q&A page and send
 * the form.
 */
class FeedbackComposable(val dialog: LoginHelpScreen) {
    @Composable
    operator fun invoke() {
        run {
            dialog.QaDialog(
                dialog.questionOptions,
                dialog.selectedFlow,
                DismissFragmentAction(dialog),
                ShowQAAction(dialog),
                FeedbackSubmitAction2(
                    dialog
                )
            )
        }
    }
}
