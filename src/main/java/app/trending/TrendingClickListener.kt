/*
 * Callback receiving the model of the trending row that was clicked.
 */
package app.trending

import selnevia.instagram.video.downloader.photo.data.InsTrendingModel

interface TrendingClickListener {
    fun onItemClick(model: InsTrendingModel)
}
