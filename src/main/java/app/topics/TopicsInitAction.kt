/*
 * Runs the start-up pass over the topic catalogue. It counts launches, copies saved selection
 * flags and use times from the topic stores onto the shared catalogue objects, and sorts the types
 * and sub-types. On the third counted launch it may save a default selection. It then decides
 * whether discover stays on, starts loading the first visible sub-type and updates the red dot.
 */
package app.topics

import android.content.Context
import androidx.activity.k_2
import app.common.SpUtils
import logging.AppLogger
import app.util4.CookieUtil
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsDatabase
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import java.util.Collections

internal class TopicsInitAction(private val context: Context) {
    operator fun invoke() {
        // The count is the stored value plus one, but it is written back only when discover can be
        // shown, so launches without discover do not advance it.
        TopicsManager.startCount = SpUtils.getInt(context, "topics_start_times") + 1

        //发现页已开启，则保存启动次数
        if (TopicsManager.canShowDiscover(CookieUtil.isLoggedIn())) {
            TopicsManager.isFirstStart = true
            SpUtils.putInt(context, TopicsManager.startCount, "topics_start_times")
        }

        val topicDataDao = TopicsDatabase.instance?.topicDataDao()
        TopicsManager.typeCache = topicDataDao

        val dao = TopicsDatabase.instance?.topicsDao()
        TopicsManager.subTypeCache = dao

        //读取topicType表中数据，更新到内存中的列表，其中包括选中状态字段、使用时间字段
        val topicTypeCache = topicDataDao?.loadAll()
        AppLogger.e(TopicTypeCacheLog(topicTypeCache))
        topicTypeCache?.forEach { topicType ->
            val catalogType = TopicsCatalog.topicTypes.firstOrNull { type ->
                type.id == topicType.id
            }
            catalogType?.let {
                it.isSelect = topicType.isSelect
                //有选中标记，说明用户有选择过
                if (it.isSelect) TopicsManager.hasSelectedType = true
                it.useTime = topicType.useTime
            }
        }

        // Types are sorted right after their flags and use times are copied; sorting earlier would
        // ignore the stored state.
        TopicsManager.sortTypes()

        //读取topicSubType表中数据，更新到内存中的列表，其中包括使用时间字段
        val subTypeCache = dao?.loadAll()
        AppLogger.e(TopicSubTypeCacheLog(subTypeCache))

        for (topicType in TopicsCatalog.topicTypes) {
            if (topicType.subTypeList == null) continue

            val useList = ArrayList<TopicsSubType>()
            val unUseList = ArrayList<TopicsSubType>()
            for (subType in topicType.subTypeList!!) {
                // A sub-type missing from the stored rows counts as unused (0L). For example,
                // stored times 500 and 900 give the order 900, 500, followed by the unused ones in
                // random order.
                val useTime = subTypeCache?.firstOrNull { it.id == subType.id }?.useTime ?: 0L
                if (useTime > 0) {
                    subType.useTime = useTime
                    useList.add(subType)
                } else {
                    unUseList.add(subType)
                }
            }
            if (useList.size > 1) useList.sortWith(UseTimeComparator())
            //未使用的子类型随机
            Collections.shuffle(unUseList)

            val subTypeList = ArrayList<TopicsSubType>()
            subTypeList.addAll(useList)
            subTypeList.addAll(unUseList)
            topicType.subTypeList = subTypeList
        }

        // On exactly the third counted launch with nothing selected, the first three catalogue
        // entries (not the sorted ones) are saved as selected. This sets hasSelectedType, which
        // turns discover off just below.
        if (TopicsManager.canShowDiscover(CookieUtil.isLoggedIn()) && TopicsManager.startCount == 3 && !TopicsManager.hasSelectedType) {
            FirebaseAnalytics.getInstance(context).logEvent("discover_auto_selected", null)
            k_2.k("discover_auto_selected", null, AppLogger)
            val defaultList = TopicsCatalog.topicTypes.subList(0, 3)
            TopicsManager.saveSelectedTypes(context, defaultList)
        }

        //用户未选择topic时，才显示发现页
        TopicsManager.isDiscoverOn = !TopicsManager.hasSelectedType

        // Only the first sub-type of the first sorted type starts loading, and an empty list at
        // either level skips the call.
        TopicsManager.sortedTypes?.getOrNull(0)?.subTypeList?.getOrNull(0)?.loadData()
        TopicsManager.refreshRedDot(context)
    }
}
