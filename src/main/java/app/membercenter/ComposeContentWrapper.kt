/*
 * Holds a modifier and a click handler so that calling the object during composition renders
 * TitleBar with them.
 */
package app.membercenter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeContentWrapper(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int
) {
    @Composable
    operator fun invoke() {
        TitleBar(modifier, onClick)
    }
}
