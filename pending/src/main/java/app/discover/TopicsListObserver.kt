package app.discover

private class TopicsListObserver(
    private val fragment: TrendingFragment
) : (List<VideoData>?) -> Unit {
    override fun invoke(data: List<VideoData>?) {
        // A null emission is ignored, so the current items stay shown.
        data ?: return

        // Reading value creates the adapter the first time it is used.
        fragment.adapterLazy.value.setItems(data)
    }

}
