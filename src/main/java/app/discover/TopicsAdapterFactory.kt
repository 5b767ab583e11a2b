/*
 * Each call builds a new TrendingAdapter bound to the fragment.
 */
package app.discover

import app.trending.TrendingAdapter

class TopicsAdapterFactory(
    private val fragment: TrendingFragment
) : (() -> TrendingAdapter) {
    override fun invoke() = TrendingAdapter(fragment)
}
