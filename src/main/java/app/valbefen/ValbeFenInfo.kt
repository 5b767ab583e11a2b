/*
 * One ad entry as built by ValbeFenManager.loadFromJson, which creates it only when adId and url
 * are non-empty. A missing sort defaults to 1 and a missing replaceIcon to true. AdInfoSorter puts
 * higher sort values first, and toString prints every field for the debug logs.
 */
package app.valbefen

/**
 * 广告信息实体类
 */
class ValbeFenInfo(
    val adId: String,           // 广告内容id
    val icon: String,           // 广告图标链接
    val url: String,            // 广告点击链接
    val name: String,           // 广告标题
    val desc: String,           // 广告描述
    val cta: String,            // 按钮文案
    val image: String,          // 广告banner链接
    val replaceIcon: Boolean,   // 是否替换 appIcon
    val sort: Int,              // 排序值
) {
    /** The button text (cta). */
    val actionText: String? get() = cta

    override fun toString(): String {
        return "ValbeFenInfo(" +
                "adId='$adId', " +
                "icon='$icon', " +
                "url='$url', " +
                "name=$name, " +
                "desc=$desc, " +
                "cta=$cta, " +
                "image=$image, " +
                "replaceIcon=$replaceIcon, " +
                "sort=$sort" +
                ")"
    }
}
