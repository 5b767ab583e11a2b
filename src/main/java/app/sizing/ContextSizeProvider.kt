package app.sizing

import android.content.Context
import kotlin.math.max

/**
 * A [SizeProvider] that uses the larger of the screen's width and height as both dimensions of
 * the resource.
 */
data class ContextSizeProvider(
    private val context: Context,
) : SizeProvider {

    override suspend fun resolve(): Size2 {
        // The larger side is used for both axes, so rotation gives the same result: 1080x2400
        // yields 2400x2400.
        val max =
            context.resources.displayMetrics.run { max(widthPixels, heightPixels) }
        val px = Dimension.Px(max)
        return Size2(
            width = px,
            height = px,
        )
    }
}
