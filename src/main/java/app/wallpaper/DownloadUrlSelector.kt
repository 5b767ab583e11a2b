/*
 * Supplies each wallpaper's download URL as its list key and ignores the index it is given.
 */
package app.wallpaper

import selnevia.instagram.video.downloader.photo.model.MediaWallpaperModel

object DownloadUrlSelector : Function2<Int, MediaWallpaperModel, String> {
    override fun invoke(index: Int, item: MediaWallpaperModel): String {
        return item.downloadUrl
    }
}
