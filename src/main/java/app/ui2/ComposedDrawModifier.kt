/*
 * Supplies a composable modifier factory that draws behind its content using the current text
 * selection background colour. The draw block is remembered and rebuilt only when that colour
 * changes.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.text.selection.LocalTextSelectionColors

object ComposedDrawModifier {
    @JvmField
    val DRAW_FACTORY: @Composable Modifier.() -> Modifier = {
        val color = LocalTextSelectionColors.current.backgroundColor
        val drawBlock = remember(color) { ColorDrawBlock(color) }
        then(Modifier.drawBehind(drawBlock))
    }
}
