/*
 * Builds a log message, only when invoked, reporting the adapter's current isLoadingMore flag.
 */
package app.personal.list

import kotlin.jvm.internal.Lambda

class LoadMoreLogger(private val view: MediaListAdapter) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return "setLoadMore: isInLoadMore: ${view.isLoadingMore}"
    }
}
