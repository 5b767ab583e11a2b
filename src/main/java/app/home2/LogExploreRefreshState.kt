/*
 * Builds a log line from the controller's isCollectOn and isExploreOn flags, reading them only
 * when invoked.
 */
package app.home2

class LogExploreRefreshState(private val fragment: HomeTabController) : Function0<String> {
    override fun invoke(): String {
        return "showExploreRefreshState: isLoadMore: ${fragment.isCollectOn}, isExploreInRefresh: ${fragment.isExploreOn}"
    }
}
