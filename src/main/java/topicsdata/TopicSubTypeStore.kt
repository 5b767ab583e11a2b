package topicsdata

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType

/**
 * Stored last-use times of the discover sub-topics, keyed by the sub-type's id.
 */
interface TopicSubTypeStore {
    /** Every stored sub-type. */
    fun loadAll(): List<TopicsSubType>

    /** Writes one sub-type, replacing a stored row with the same id. */
    fun putItem(subType: TopicsSubType)
}
