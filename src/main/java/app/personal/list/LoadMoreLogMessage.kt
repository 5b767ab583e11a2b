/*
 * Formats the adapter's current loadingMore state as log text when invoked.
 */
package app.personal.list

class LoadMoreLogMessage(
    private val loader: PersonalAdapter2
) : () -> String {
    override fun invoke(): String {
        return "setLoadMore: isInLoadMore: ${loader.loadingMore}"
    }
}
