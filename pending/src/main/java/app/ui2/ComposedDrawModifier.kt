package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import selection.LocalSelectionColors

object ComposedDrawModifier {
    @JvmField
    val DRAW_FACTORY: @Composable Modifier.() -> Modifier = {
        val color = LocalSelectionColors.current.color
        val drawBlock = remember(color) { ColorDrawBlock(color) }
        then(androidx.compose.ui.draw.a_2.b(drawBlock))
    }
}
