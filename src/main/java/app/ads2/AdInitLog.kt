package app.ads2

/**
 * Lazily built log text written once the ad state has been restored at start-up.
 */
object AdInitLog : () -> Any {
    override fun invoke(): Any =
        "App:: ad state: parseSuccess=${AdState.parseSuccess}, isDownloadStart=${AdState.isDownloadStart}"
}
