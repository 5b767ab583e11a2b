package app.vip2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes the SKU panel with the captured arguments on recomposition
class VipGuidContentLambda(
    private val modifier: Modifier,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val changedBits: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The lowest bit is always set on the stored flags before they are passed to VipSkuPanel.
        // p2 is unused.
        val changedFlags = changedBits or 1
        // A composable lambda runs as a function of (Composer, changed flags).
        val content: @Composable () -> Unit = { VipSkuPanel(modifier, onPrimaryClick, onSecondaryClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changedFlags)
        return
    }
}
