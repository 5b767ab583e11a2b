package overscroll

import android.content.Context
import android.widget.EdgeEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The platform's edge glow (android.widget.EdgeEffect) on the four sides of a scrolling
 * container: scrolling past an end pulls that side's glow, a fling that hits an end is absorbed
 * by it, and every glow is let go when the gesture ends.
 */
class AndroidScrollEffect(context: Context, config: Config) : ScrollEffect {

    /** The glow's colour. */
    class Config(val glowColor: Color = Color(0xFF666666))

    private val top = EdgeEffect(context)
    private val bottom = EdgeEffect(context)
    private val left = EdgeEffect(context)
    private val right = EdgeEffect(context)
    private val edges = listOf(top, bottom, left, right)

    private var size = IntSize.Zero

    /** Read while drawing, so bumping it draws the glow again. */
    private val frame = mutableIntStateOf(0)

    init {
        edges.forEach { it.color = config.glowColor.toArgb() }
    }

    override fun applyToScroll(delta: Offset, performScroll: (Offset) -> Offset): Offset {
        val consumed = performScroll(delta)
        val leftX = delta.x - consumed.x
        val leftY = delta.y - consumed.y
        if (size == IntSize.Zero) return consumed
        var pulledX = 0f
        var pulledY = 0f
        if (abs(leftY) > 0.5f) {
            // Dragging down at the top (positive delta) pulls the top glow, and up at the bottom
            // the bottom one.
            if (leftY > 0) top.onPull(leftY / size.height) else bottom.onPull(-leftY / size.height)
            pulledY = leftY
        }
        if (abs(leftX) > 0.5f) {
            if (leftX > 0) left.onPull(leftX / size.width) else right.onPull(-leftX / size.width)
            pulledX = leftX
        }
        if (pulledX != 0f || pulledY != 0f) {
            frame.intValue++
        }
        return Offset(consumed.x + pulledX, consumed.y + pulledY)
    }

    override suspend fun applyToFling(velocity: Velocity, performFling: suspend (Velocity) -> Velocity) {
        val remaining = performFling(velocity)
        if (remaining.y > 0f) top.onAbsorb(remaining.y.roundToInt())
        else if (remaining.y < 0f) bottom.onAbsorb(-remaining.y.roundToInt())
        if (remaining.x > 0f) left.onAbsorb(remaining.x.roundToInt())
        else if (remaining.x < 0f) right.onAbsorb(-remaining.x.roundToInt())
        // The gesture is over: glows that were only pulled fade out.
        edges.forEach { it.onRelease() }
        frame.intValue++
    }

    override val isInProgress: Boolean
        get() = edges.any { !it.isFinished }

    override val effectModifier: Modifier = Modifier
        .onSizeChanged {
            size = it
            top.setSize(it.width, it.height)
            bottom.setSize(it.width, it.height)
            left.setSize(it.height, it.width)
            right.setSize(it.height, it.width)
        }
        .drawWithContent {
            drawContent()
            frame.intValue
            val canvas = drawContext.canvas.nativeCanvas
            val w = size.width.toFloat()
            val h = size.height.toFloat()
            var more = false
            if (!top.isFinished) {
                more = top.draw(canvas) or more
            }
            if (!bottom.isFinished) {
                val save = canvas.save()
                canvas.rotate(180f)
                canvas.translate(-w, -h)
                more = bottom.draw(canvas) or more
                canvas.restoreToCount(save)
            }
            if (!left.isFinished) {
                val save = canvas.save()
                canvas.rotate(270f)
                canvas.translate(-h, 0f)
                more = left.draw(canvas) or more
                canvas.restoreToCount(save)
            }
            if (!right.isFinished) {
                val save = canvas.save()
                canvas.rotate(90f)
                canvas.translate(0f, -w)
                more = right.draw(canvas) or more
                canvas.restoreToCount(save)
            }
            // A glow still fading asks for the next frame.
            if (more) {
                frame.intValue++
            }
        }
}
