/*
 * Gives composables the wallpaper view model through a composition local; reading it where no
 * provider sets a value throws.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

object WallpaperStateHolder {
    @JvmStatic
    val state: ProvidableCompositionLocal<MediaWallpaperViewModel> = compositionLocalOf(structuralEqualityPolicy()) {
        throw IllegalStateException("what are you 弄啥嘞".toString())
    }

    /** The wallpaper view model the nearest provider of state gives. */
    val current: MediaWallpaperViewModel
        @Composable
        @ReadOnlyComposable
        get() = state.current
}
