package app.ads2

/**
 * Lazily built log text with the ad show config parsed at start-up.
 */
class AdShowConfigLog(private val config: AdShowConfig) : () -> Any {
    override fun invoke(): Any = "App:: advert_show_config: $config"
}
