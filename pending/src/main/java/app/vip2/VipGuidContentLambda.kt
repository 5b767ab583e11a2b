package app.vip2

import l0.h_2
import x0.f_2

// Re-invokes the SKU panel with the captured arguments on recomposition
class VipGuidContentLambda(
    private val modifier: f_2,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val changedBits: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as h_2
        // The lowest bit is always set on the stored flags before they are passed to VipSkuPanel.
        // p2 is unused.
        val changedFlags = b1.g.q(changedBits or 1)
        VipSkuPanel(modifier, onPrimaryClick, onSecondaryClick, composer, changedFlags)
        return
    }
}
