package app.vip2

import ap.p0_2
import l0.z2_2

/**
 * Adds the visibility reference to the scope's list each time it runs, so it follows showBadge's
 * value at that run.
 */
class VipGuidConstraintsBlock(private val showBadge: z2_2<Boolean>) : (n2.i_2) -> Unit {
    override fun invoke(p1: n2.i_2) {
        val constraintLayoutScope = p1
        val parentRef = constraintLayoutScope.c
        n2.i_2.b(constraintLayoutScope, parentRef)
        p0_2.k(constraintLayoutScope.f, parentRef.d, 16, 4)
        constraintLayoutScope.d(n2.z_2(n2.x_2.c))
        constraintLayoutScope.c(n2.z_2(n2.v_2.c))
        // The visibility follows the observed state
        val visibility = if (showBadge.value) n2.e0_2.b else n2.e0_2.d
        // The visibility is read fresh on every run of this block.
        constraintLayoutScope.b.add(n2.g(constraintLayoutScope, visibility))
        return Unit
    }
}
