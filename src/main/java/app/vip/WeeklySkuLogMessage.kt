/*
 * Builds a log line on demand showing whether DiscountManager has SKU details and a config for
 * remove_ads_weekly; both checks run at build time.
 */
package app.vip

object WeeklySkuLogMessage : () -> String {
    override fun invoke(): String {
        return buildString {
            append("triggerLimitTime: ")
            append("isExistSku(WEEKLY_SKU2): ")
            append("${DiscountManager.hasSkuDetails("remove_ads_weekly")}, ")
            append("isExistConfig(WEEKLY_SKU2): ")
            append("${DiscountManager.isExistConfig("remove_ads_weekly")}")
        }
    }
}
