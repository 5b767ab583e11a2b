package app.ads5

interface LoadableAd {
    /**
     * Reports whether a load is in progress; load() starts one.
     */
    val isLoading: Boolean

    fun load()
}
