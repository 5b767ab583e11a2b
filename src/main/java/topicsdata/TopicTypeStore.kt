package topicsdata

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

/**
 * Stored state of the discover topic types: which ones the user picked and when each was last
 * used. Rows are keyed by the type's id.
 */
interface TopicTypeStore {
    /** Every stored type. */
    fun loadAll(): List<TopicsType>

    /** Writes every given type, replacing stored rows with the same id. */
    fun update(types: List<TopicsType>)

    /** Writes one type, replacing a stored row with the same id. */
    fun putItem(type: TopicsType)
}
