/*
 * Holds a static composition local of type Any? that defaults to null.
 */
package app.lazy

import androidx.compose.runtime.ProvidableCompositionLocal as a3_2
import androidx.compose.runtime.staticCompositionLocalOf

object LazyHolder {
    val emptyLazy: a3_2<Any?> = staticCompositionLocalOf { null }
}
