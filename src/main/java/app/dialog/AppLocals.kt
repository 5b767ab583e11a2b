/*
 * Defines a composition local whose default factory throws, so reading it outside a provider fails
 * at once.
 */
package app.dialog

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

object AppLocals {
    private class DefaultLocalProvider: () -> Any {
        override fun invoke(): Any {
            error("Please Init First!")
        }

        companion object {
            val instance = DefaultLocalProvider()
        }
    }

    /**
     * Any read without a provider raises IllegalStateException.
     */
    val LocalComposeValue = compositionLocalOf(
        structuralEqualityPolicy(),
        DefaultLocalProvider.instance
    )
}
