/*
 * Formats a load request's refresh and load-more flags as log text when invoked.
 */
package app.personal.list

class LoadDataLogMessage(
    private val isRefresh: Boolean,
    private val isLoadMore: Boolean
) : () -> String {
    override fun invoke(): String {
        return "loadData: isRefresh: $isRefresh , isLoadMore: $isLoadMore"
    }
}
