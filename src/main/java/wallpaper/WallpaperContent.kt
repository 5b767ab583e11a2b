/*
 * Holds one composable lambda that renders WallpaperRow.
 */
package wallpaper

import androidx.compose.runtime.Composable
import app.wallpaper.WallpaperRow

object WallpaperContent {
    val composable: @Composable () -> Unit = {
        WallpaperRow()
    }
}
