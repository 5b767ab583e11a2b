/*
 * Keeps the shared topic state in one object: the launch count, the sorted type list, whether the
 * user has chosen types, and the stores used to persist choices. sortTypes groups catalogue types
 * into selected, used and unused. saveSelectedTypes writes new choices, re-sorts, and publishes
 * the list and the red-dot state through LiveEvent values.
 */
package app.topics

import android.content.Context
import app.common.SpUtils
import app.config.RemoteConfig
import topicsdata.TopicSubTypeStore
import topicsdata.TopicTypeStore
import logging.AppLogger
import app.util4.CookieUtil
import app.util4.LiveEvent
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType
import java.util.Collections
import java.util.LinkedList

object TopicsManager {
    var startCount = 0

    var isInitialized = false
    var isLoaded = false

    @JvmStatic
    var sortedTypes: ArrayList<TopicsType>? = null

    /**
     * 主要用于判断用户的选择，
     */
    @JvmStatic
    var hasSelectedType = false

    var typeCache: TopicTypeStore? = null

    var subTypeCache: TopicSubTypeStore? = null

    // isFirstStart 当次启动时发现页是否已开启
    @JvmStatic
    var isFirstStart = false

    /** 用户未选择过topic时为true */
    @JvmStatic
    var isDiscoverOn = true

    /** 远程配置开启发现页；已登录时还需同时开启探索页与发现页 */
    fun canShowDiscover(isLogin: Boolean) = isDiscoverOn && RemoteConfig.getInstance().getBoolean("is_use_discover")
            && (!isLogin || RemoteConfig.getInstance().getBoolean("is_both_explore_discover"))

    val topicTypesLiveData = LiveEvent<ArrayList<TopicsType>?>()

    val redDotLiveData = LiveEvent<Boolean>()

    val reloadLiveData = LiveEvent<Boolean>()

    var lastSubType: TopicsSubType? = null

    var lastType: TopicsType? = null

    /**
     * Selected types come first, then unselected used ones, then the rest. For example, selected A
     * (900), unselected B (700), and C (0) and D (0) give A, B, then C and D in random order.
     */
    fun sortTypes() {
        val selectedList = ArrayList<TopicsType>()
        val useList = ArrayList<TopicsType>()
        val unUseList = ArrayList<TopicsType>()
        TopicsCatalog.topicTypes.forEach { type ->
            when {
                type.isSelect -> selectedList.add(type) //被选中的，按使用时间降序
                type.useTime > 0 -> useList.add(type) //未选中且使用/点过的，按使用时间降序
                else -> unUseList.add(type) //未选中且未使用的随机排列
            }
        }
        if (selectedList.size > 1)
            selectedList.sortWith(object : Comparator<TopicsType> {
                override fun compare(o1: TopicsType, o2: TopicsType) = o2.useTime.compareTo(o1.useTime)
            })
        if (useList.size > 1)
            useList.sortWith(object : Comparator<TopicsType> {
                override fun compare(o1: TopicsType, o2: TopicsType) = o2.useTime.compareTo(o1.useTime)
            })

        // Because unused types are shuffled, each call can give a different order, and every call
        // builds a new sortedTypes list.
        Collections.shuffle(unUseList)
        AppLogger.e { "refreshTypeSort: selectedList: $selectedList" }
        AppLogger.e { "refreshTypeSort: useList: $useList" }
        AppLogger.e { "refreshTypeSort: unUseList: $unUseList" }
        sortedTypes = ArrayList()
        sortedTypes?.addAll(selectedList)
        sortedTypes?.addAll(useList)
        sortedTypes?.addAll(unUseList)
    }

    /**
     * 打开discover & not selected type & 红点开关
     */
    fun shouldShowRedDot(context: Context) = canShowDiscover(CookieUtil.isLoggedIn())
            && !hasSelectedType
            && SpUtils.getBoolean(context, "topics_show_red_dot", true)

    /**
     * Builds the topic catalogue, with every type's and sub-type's id and address; runs before
     * refresh.
     */
    fun initID() {
        // This only reads the property, which makes the TopicsCatalog object initialize if it has
        // not yet; nothing is assigned.
        TopicsCatalog.topicTypes
    }

    /**
     * Loads the stored selections and use times onto the catalogue and re-sorts it.
     */
    fun refresh(context: Context) {
        // Each call runs the whole start-up pass again, including incrementing and possibly saving
        // the launch count.
        TopicsInitAction(context)()
    }

    fun refreshRedDot(context: Context) {
        val newValue = shouldShowRedDot(context)
        redDotLiveData.value = newValue
    }

    fun saveSelectedTypes(context: Context, chooseTypeList: List<TopicsType>) {
        val time = System.currentTimeMillis()
        // Whatever remains in this copy after the chosen types are removed is deselected. An empty
        // choice deselects all types but leaves hasSelectedType unchanged.
        val unselectableList = LinkedList(TopicsCatalog.topicTypes)
        for ((index, type) in chooseTypeList.withIndex()) {
            type.isSelect = true
            hasSelectedType = true
            // Subtracting the index keeps the chosen order after the descending sort: choosing A,
            // B, C at time t stores t, t-1, t-2.
            type.useTime = time - index
            unselectableList.remove(type)
        }

        unselectableList.forEach { type ->
            type.isSelect = false
        }

        //写入数据库，数据包括每个type的选中情况、使用时间
        typeCache?.update(TopicsCatalog.topicTypes)

        sortTypes()
        // Observers get the freshly built list after the store update; a null typeCache skips
        // persistence but not this step.
        topicTypesLiveData.value = sortedTypes
        refreshRedDot(context)
    }
}
