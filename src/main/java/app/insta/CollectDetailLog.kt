/*
 * Supplies, only when invoked, a log message naming the collect id that getCollectDetailInfo
 * requests.
 */
package app.insta

class CollectDetailLog(private val collectId: String) : () -> String {
    override fun invoke(): String {
        return "getCollectDetailInfo: collectId: $collectId"
    }
}
