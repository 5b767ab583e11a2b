/*
 * Holds three lazily built FrequencyConfig instances, each pairing a remote config name with a
 * preferences key for its last-show time. The factories are objects, so lazy receives a plain
 * function. Each config is parsed on first access only and keeps that value for the process.
 */
package app.promo

object PromoConfigs{
    object ScoreConfigFactory : () -> FrequencyConfig {
        override fun invoke(): FrequencyConfig = FrequencyConfig(
        "download_finish_score_config",
        "score_last_show_time",
        )
    }
    @JvmField
    val scoreConfig: Lazy<FrequencyConfig> = lazy(ScoreConfigFactory)

    object PurchaseConfigFactory : () -> FrequencyConfig {
        override fun invoke(): FrequencyConfig = FrequencyConfig(
            "download_finish_jump_purchase_config",
            "purchase_last_jump_time",
        )
    }
    /**
     * Unlike the other two, this one is a delegated property, so callers read the FrequencyConfig
     * directly rather than a Lazy.
     */
    val purchaseConfig by lazy(PurchaseConfigFactory)

    object NpsConfigFactory : () -> FrequencyConfig {
        override fun invoke(): FrequencyConfig = FrequencyConfig(
        "nps_config",
        "nps_dialog_last_show_time",
        )
    }

    @JvmField
    val npsConfig: Lazy<FrequencyConfig> = lazy(NpsConfigFactory)
}
