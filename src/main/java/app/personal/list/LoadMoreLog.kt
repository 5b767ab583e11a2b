/*
 * Builds the load-more log text, which always reports isInLoadMore as false.
 */
package app.personal.list

class LoadMoreLog : Function0<Any?> {
    val isInLoadMore = false

    override fun invoke(): Any? {
        return "setLoadMore: isInLoadMore: $isInLoadMore"
    }
}
