/*
 * The cached ad set for one placement: a rotation interval in seconds (callers multiply it by
 * 1000), the placement key, and entries already ordered by AdInfoSorter.
 */
package app.valbefen

/**
 * 广告数据类
 */
class ValbeFen(
    val interval: Int,              // 轮播周期
    val adPlacement: String,        // 广告展示位置
    val adInfoList: ArrayList<ValbeFenInfo>,      // 广告列表数据
) {
    override fun toString(): String {
        return "ValbeFen(" +
                "adPlacement='$adPlacement', " +
                "interval=$interval, " +
                "adInfoList=$adInfoList, " +
                "curIndex=-1" +
                ")"
    }
}
