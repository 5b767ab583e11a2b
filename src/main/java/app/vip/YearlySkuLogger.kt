/*
 * Builds a log line saying whether DiscountManager has SKU details for remove_ads_yearly and for
 * remove_ads_yearly_offer, and whether remove_ads_yearly_offer is a recommended product. All three
 * checks run when invoked.
 */
package app.vip

class YearlySkuLogger() : () -> Any {
    override fun invoke(): Any {
        val isExistYearSku = DiscountManager.hasSkuDetails("remove_ads_yearly")
        val isExistYearSku2 = DiscountManager.hasSkuDetails("remove_ads_yearly_offer")
        val isExistConfigYearSku2 = DiscountManager.hasRecommendProduct("remove_ads_yearly_offer")

        return "triggerLimitTime: " +
                "isExistSku(YEARLY_SKU): $isExistYearSku, " +
                "isExistSku(YEARLY_SKU2): $isExistYearSku2, " +
                "isExistConfig(YEARLY_SKU2): $isExistConfigYearSku2"
    }
}
