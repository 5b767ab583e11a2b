package app.dialog

import androidx.compose.runtime.Composer

internal class FeedbackContentRenderer(
    private val content: BaseComposeDialogFragment,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Sets the lowest bit of the stored flags before rendering. The changed argument passed in
        // is not used.
        var changedInner = changedFlags or 1
        content.renderContent(composer, changedInner)
    }
}
