/*
 * Wraps a fetched post, or a loading placeholder, together with its optional download task, and
 * resolves the URL that identifies it and is shown as its image. The URL is the post's display
 * URL, or else the first node's display URL, or else that node's video URL. The factory uses the
 * same key to drop posts already shown; it does this by adding keys to a set the caller passes in.
 */
package explore

import app.billing.util.MiscUtils
import app.insta.model.InsPostData
import bean.TaskVO

class ExploreShowData(val data: InsPostData?, val isLoad: Boolean) {
    var task: TaskVO? = null

    private var sourceUrl: String? = null

    fun getSizeText(): String? {
        val num = data?.basicInfo?.starCount ?: 0L
        // Zero and -1 both mean no count, so the UI hides the badge, and a missing count falls
        // back to 0.
        return if (num == -1L || num == 0L) null else MiscUtils.formatCompactCount(num)
    }

    fun getSourceUrl(): String? {
        // Only a non-null result is cached; a post that resolves to null is looked up again on
        // every call.
        if (sourceUrl == null) {
            sourceUrl = data?.basicInfo?.displayUrl ?: data?.nodes?.let {
                it.takeIf { it.isNotEmpty() }?.let { node -> node[zero].displayUrl ?: node[zero].videoUrl }
                ?: null
            }
        }
        return sourceUrl
    }

    override fun toString(): String {
        return "ExploreShowData(data=$data, isLoad=$isLoad, taskVO=$task, sourceUrl=$sourceUrl)"
    }

    class ShowDataFactory {
        fun buildShowDataList(
            inputs: List<InsPostData>,
            cacheMap: HashSet<String>
        ): ArrayList<ExploreShowData> {
            val source = ArrayList<ExploreShowData>()
            inputs.forEach {
                val item = it
                val hash = item.basicInfo?.displayUrl ?: item.nodes?.let {
                    it.takeIf { it.isNotEmpty() }?.let { node -> node[zero].displayUrl ?: node[zero].videoUrl }
                    ?: null
                }
                // Posts with no key, or with a key already in cacheMap, are dropped. Accepted keys
                // are added to cacheMap, so later pages skip them too.
                if (hash != null && !cacheMap.contains(hash)) {
                    cacheMap.add(hash)
                    val showData = ExploreShowData(item, false)
                    source.add(showData)
                }
            }
            return source
        }
    }

    companion object {
        val factory: ShowDataFactory = ShowDataFactory()

        /** The new show items of a fetched page; see ShowDataFactory.buildShowDataList. */
        fun convert(inputs: List<InsPostData>, cacheMap: HashSet<String>): ArrayList<ExploreShowData> =
            factory.buildShowDataList(inputs, cacheMap)

        private const val zero = 0
    }
}
