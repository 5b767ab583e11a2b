package app.vip

/**
 * Builds the log line only when it is logged. The SKU and config checks reflect the state at that
 * moment.
 */
object TriggerLimitLog : () -> String {
    /**
     * Invokes the lambda expression.
     *
     * @return the return value of the lambda expression.
     */
    override fun invoke(): String {
        return "triggerLimitTime: isExistSku(YEARLY_SKU): " + DiscountManager.hasSkuDetails("remove_ads_yearly") +
                ", isExistSku(YEARLY_SKU2): " + DiscountManager.hasSkuDetails("remove_ads_yearly_offer") +
                ", isExistConfig(YEARLY_SKU2): " + DiscountManager.hasRecommendProduct("remove_ads_yearly_offer")
    }
}
