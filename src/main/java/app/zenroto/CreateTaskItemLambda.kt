package app.zenroto

import app.valbefen.ValbeFenInfo
import kotlin.jvm.internal.Lambda

/**
 * Maps each ValbeFenInfo to a banner built with the owner's context.
 */
internal class CreateTaskItemLambda(private val owner: PreviewDialog) : Lambda<PreviewDialog.DialogAdBanner>(1), Function1<ValbeFenInfo, PreviewDialog.DialogAdBanner> {
    override fun invoke(it: ValbeFenInfo): PreviewDialog.DialogAdBanner {
        return owner.DialogAdBanner(owner.context, it)
    }
}
