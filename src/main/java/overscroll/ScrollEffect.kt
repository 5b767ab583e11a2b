package overscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

/**
 * How a scrolling container shows scrolling past its ends. The container hands each scroll and
 * fling through the effect, which lets performScroll / performFling run and shows what they left.
 */
interface ScrollEffect {
    /** Returns the part of [delta] used, by the scroll or by the effect. */
    fun applyToScroll(delta: Offset, performScroll: (Offset) -> Offset): Offset

    suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity)

    /** True while the effect is still showing. */
    val isInProgress: Boolean

    /** Draws the effect; the container adds it to its own modifier. */
    val effectModifier: Modifier
}
