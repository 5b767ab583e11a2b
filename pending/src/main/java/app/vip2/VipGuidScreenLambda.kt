package app.vip2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-invokes the loading indicator with the captured arguments on recomposition
class VipGuidScreenLambda(
    private val modifier: Modifier,
    private val changedBits: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The lowest bit is always set on the stored flags before they reach LoadingIndicator.
        val changedFlags = updateChangedFlags(changedBits or 1)
        LoadingIndicator(modifier, composer, changedFlags)
        return
    }
}
