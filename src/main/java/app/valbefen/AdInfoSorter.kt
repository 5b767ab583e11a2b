/*
 * Orders ad entries by descending sort value and shuffles entries that share a value, so
 * equal-rank ads come out in a fresh random order on each call. For example, sorts [1, 3, 3]
 * become runs [[3, 3], [1]], giving either 3 first, then 1.
 */
package app.valbefen

import logging.AppLogger

/**
 * 广告信息排序类
 *
 * 顺序规则：
 *
 * 1. 按照排序值倒序
 * 2. 排序值相同时，按随机数
 */
object AdInfoSorter {

    /**
     * @param adInfoList 广告信息list
     * @return 排序后的广告信息list
     */
    @JvmStatic
    fun sortAdInfoList(adInfoList: ArrayList<ValbeFenInfo>): ArrayList<ValbeFenInfo> {
        val result = arrayListOf<ValbeFenInfo>()

        // Sorts in place, so the caller's list is reordered as well as copied into the result.
        if (adInfoList.size > 1) {
            // 1. 根据排序大小倒序
            adInfoList.sortWith { o1, o2 -> o2.sort.compareTo(o1.sort) }
        }

        val sameList = mutableListOf<MutableList<ValbeFenInfo>>()
        // Starts at -1 so that the first entry never closes a run.
        var sortTemp = -1
        var tempList = mutableListOf<ValbeFenInfo>()
        adInfoList.forEach {
            if (sortTemp != -1 && it.sort != sortTemp) {
                sameList.add(tempList)
                tempList = mutableListOf()
            }
            tempList.add(it)
            sortTemp = it.sort
        }
        // The last run is never closed inside the loop, so it is added here.
        if (tempList.isNotEmpty()) sameList.add(tempList)

        AppLogger.e { "sortAdInfoList: sameList: $sameList" }

        sameList.forEach {
            it.shuffle()
            result.addAll(it)
        }

        AppLogger.e { "sortAdInfoList: newList: $result" }

        return result
    }
}
