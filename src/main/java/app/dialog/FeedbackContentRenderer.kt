package app.dialog

import androidx.compose.runtime.Composable

/**
 * Renders a compose dialog's content inside the app's composition locals.
 */
internal class FeedbackContentRenderer(
    private val content: BaseComposeDialogFragment,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        BaseComposeDialogFragment.renderContent(content)
    }
}
