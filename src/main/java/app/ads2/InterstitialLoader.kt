package app.ads2

/**
 * The ad units of this session by placement name, filled once on the main screen; isAdLoading
 * keeps a second call from registering them again.
 */
object InterstitialLoader {
    @JvmField
    var isAdLoading = false

    @JvmField
    val data = LinkedHashMap<String, AdUnit>()

    /** Starts the session's registration from an empty map. */
    fun initUserData() {
        data.clear()
    }
}
