package app.zenroto

import app.valbefen.ValbeFenInfo
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Maps each ValbeFenInfo to a banner built with the owner's context.
 */
internal class CreateTaskItemLambda(private val owner: PreviewDialog) : Lambda<PreviewDialog.DialogAdBanner>(1), Function1<ValbeFenInfo, PreviewDialog.DialogAdBanner> {
    override fun invoke(it: ValbeFenInfo): PreviewDialog.DialogAdBanner {
        return PreviewDialog.DialogAdBanner(owner.context, it)
    }
}
