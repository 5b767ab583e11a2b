package app.privacy

/**
 * Makes sure the privacy state exists before a policy page is opened: the first call creates
 * PrivacyManager's manager, later calls do nothing.
 */
object PrivacyConfig {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun ensureInit() {
        if (initialized) return
        synchronized(this) {
            if (!initialized) {
                PrivacyManager.manager
                initialized = true
            }
        }
    }
}
