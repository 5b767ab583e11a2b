/*
 * Marks one wallpaper as the selection. It stores the wallpaper in the view model's
 * selected-wallpaper state, sets its flag and clears the flag on the other wallpapers.
 */
package app.wallpaper

import app.home.MediaWallpaperViewModel
import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel

class SelectWallpaperAction(val viewModel: MediaWallpaperViewModel, val item: MediaWallpaperModel) : Function0<Unit> {
    override fun invoke(): Unit {
        viewModel.selectedWallpaper.value = item
        item.isSelect = true
        // Only the chosen wallpaper stays selected
        val wallpapers = viewModel.wallpapers.toList()
        val iterator = wallpapers.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next != item) {
                next.isSelect = false
            }
        }
    }
}

/** Selects item, as a tap on its thumbnail does. */
fun MediaWallpaperViewModel.selectWallpaper(item: MediaWallpaperModel) = SelectWallpaperAction(this, item).invoke()
