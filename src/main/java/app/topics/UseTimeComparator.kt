/*
 * Orders sub-types by descending useTime, so 900 comes before 500; both arguments are cast, so
 * elements that are not TopicsSubType throw.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import java.util.Comparator

/**
 * 按使用时间降序排列
 */
internal class UseTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as TopicsSubType
        o2 as TopicsSubType
        return (o2.useTime).compareTo(o1.useTime)
    }
}
