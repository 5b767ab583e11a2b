package app.dialog

import androidx.compose.runtime.Composable

/**
 * Renders a compose dialog's own content, without the app's composition locals.
 */
internal class FeedbackContentWrapper(private val content: BaseComposeDialogFragment) {
    @Composable
    operator fun invoke() {
        content.getContent().invoke()
    }
}
