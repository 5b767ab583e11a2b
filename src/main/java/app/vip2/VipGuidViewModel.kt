/*
 * Holds the state of the VIP purchase screen and turns store product details into the display
 * list. buildSkuList takes the products named in the VipBillingLoader config, keeps those the
 * store returned, and wraps each with a per-week or per-month equivalent price, an optional
 * doubled old price for yearly products and a recommended flag. The list is built once
 * synchronously at construction and again in a coroutine that then clears isLoading; an emission
 * of hasSkus also clears it. selectedSku starts as a recommended entry and is overwritten by the
 * screen when the user picks another product.
 */
package app.vip2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingManager
import logging.AppLogger
import app.vip.VipBillingLoader
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.model.SkuEqualsBean
import selnevia.instagram.video.downloader.photo.member.model.VipSkuWrapBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

class VipGuidViewModel : ViewModel() {
    /**
     * Starts true, so the screen shows loading until the coroutine rebuild or a hasSkus emission
     * sets it false.
     */
    val isLoading = MutableStateFlow(true)
    val hasSkus: LiveData<Boolean>
    /**
     * Set by buildSkuList to a recommended entry and by the screen's selection callback; it stays
     * null if no entry is recommended and nothing has been picked.
     */
    var selectedSku: VipSkuWrapBean? = null
    val skuWrapList = MutableStateFlow<List<VipSkuWrapBean>>(emptyList())
    /** The restore button shows once billing has products (the store has answered). */
    val showRestore: StateFlow<Boolean> =
        skuWrapList.map { it.isNotEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Filling the list here, before the coroutine, means the first collector already sees
        // whatever products the store has cached; missing store data gives an empty list.
        skuWrapList.value = buildSkuList()
        // Rebuilds the list a second time and then ends the loading state; VipSkuHolder.skuList is
        // read only to be logged.
        viewModelScope.launch {
            val skuList = VipSkuHolder.skuList
            AppLogger.logBus.log { "VipGuidViewModel: skuList: $skuList" }
            skuWrapList.value = buildSkuList()
            isLoading.value = false
        }
        // The mapping lambda also clears isLoading, so any emission of the store's SKU list ends
        // loading, while the result is true only for a non-empty list. LiveData.map runs only
        // while observed, so this happens once the screen observes hasSkus.
        hasSkus = BillingManager.skuListLiveData.map {
            isLoading.value = false
            (it.size > 0)
        }
    }


    fun buildSkuList(): ArrayList<VipSkuWrapBean> {
        // A null store value makes skuList and skuMap null, so every config entry is skipped and
        // the returned list is empty.
        val originList = BillingManager.skuRepository().skuDetailsLiveData.value
        val config = VipBillingLoader.loadVipBilling()
        val dataList = ArrayList<VipSkuWrapBean>()
        val recommendId = config.recommend.map { it.productId }
        val skuList =
            originList?.filter { skuDetails -> skuDetails.sku in recommendId }
        // log sku details data
        AppLogger.logBus.log { "dealSkuList: originList: $originList" }
        AppLogger.logBus.log { "dealSkuList: config: $config" }
        AppLogger.logBus.log { "dealSkuList: skuList: $skuList" }
        // If the store lists the same id twice, associateBy keeps the last one.
        val skuMap = skuList?.associateBy { it.sku }
        // The first config entry decides the unit of the equals-to label: weekly gives a per-week
        // price, monthly a per-month price, anything else no label.
        val labelSkuItem = config.recommend.getOrNull(0)
        val labelSkuId = labelSkuItem?.productId
        // Output order and membership come from the config: store products not listed in recommend
        // are dropped, and entries follow config order.
        config.recommend.forEach { recommendItem ->
            val sku = skuMap?.get(recommendItem.productId) ?: return@forEach
            val isRecommend = recommendItem.isSelected
            // Each case divides the price in micros by the number of label units in the product's
            // period and by one million, truncates to two decimals and prefixes the currency
            // symbol. For example, a yearly product of 60,000,000 micros against a weekly label
            // gives 60 / 48 = 1.25, and against a monthly label 60 / 12 = 5.00.
            val equalsBean = when (sku.sku) {
                "remove_ads_yearly" ->
                    when (labelSkuId) {
                        "remove_ads_weekly" -> {
                            // runCatching turns a failure, such as Currency.getInstance rejecting
                            // an unknown currency code, into a null label instead of an exception.
                            kotlin.runCatching {
                                val pricePerWeek = sku.priceAmountMicros.toDouble() / 48 / 1000000
                                val priceScale =
                                    BigDecimal(pricePerWeek).setScale(2, RoundingMode.DOWN)
                                // Both the decimal separator produced here and currency.symbol
                                // depend on the device's default locale.
                                val priceFormat = String.format("%.2f", priceScale.toFloat())
                                val currency = Currency.getInstance(sku.priceCurrencyCode)
                                val currencySymbol = currency.symbol
                                val equalsTo = String.format(
                                    Locale.getDefault(),
                                    "%s%s",
                                    currencySymbol, priceFormat
                                )
                                SkuEqualsBean(R.string.equals_to_per_week2, equalsTo)
                            }.getOrElse {
                                null
                            }
                        }
                        "remove_ads_monthly" -> {
                            kotlin.runCatching {
                                val pricePerMonth = sku.priceAmountMicros.toDouble() / 12 / 1000000
                                val priceScale =
                                    BigDecimal(pricePerMonth).setScale(2, RoundingMode.DOWN)
                                val priceFormat = String.format("%.2f", priceScale.toFloat())
                                val currency = Currency.getInstance(sku.priceCurrencyCode)
                                val currencySymbol = currency.symbol
                                val equalsTo = String.format(
                                    Locale.getDefault(),
                                    "%s%s",
                                    currencySymbol, priceFormat
                                )
                                SkuEqualsBean(R.string.equals_to_per_month, equalsTo)
                            }.getOrElse {
                                null
                            }
                        }
                        else -> null
                    }
                "remove_ads_half_yearly" -> when (labelSkuId) {
                    "remove_ads_weekly" -> {
                        kotlin.runCatching {
                            // Half-yearly uses 24 weeks or 6 months: 60,000,000 micros gives 2.50
                            // per week or 10.00 per month.
                            val pricePerWeek = sku.priceAmountMicros.toDouble() / 24 / 1000000
                            val priceScale =
                                BigDecimal(pricePerWeek).setScale(2, RoundingMode.DOWN)
                            val priceFormat = String.format("%.2f", priceScale.toFloat())
                            val currency = Currency.getInstance(sku.priceCurrencyCode)
                            val currencySymbol = currency.symbol
                            val equalsTo = String.format(
                                Locale.getDefault(),
                                "%s%s",
                                currencySymbol, priceFormat
                            )
                            SkuEqualsBean(R.string.equals_to_per_week2, equalsTo)
                        }.getOrElse {
                            null
                        }
                    }
                    "remove_ads_monthly" -> {
                        kotlin.runCatching {
                            val pricePerMonth = sku.priceAmountMicros.toDouble() / 6 / 1000000
                            val priceScale =
                                BigDecimal(pricePerMonth).setScale(2, RoundingMode.DOWN)
                            val priceFormat = String.format("%.2f", priceScale.toFloat())
                            val currency = Currency.getInstance(sku.priceCurrencyCode)
                            val currencySymbol = currency.symbol
                            val equalsTo = String.format(
                                Locale.getDefault(),
                                "%s%s",
                                currencySymbol, priceFormat
                            )
                            SkuEqualsBean(R.string.equals_to_per_month, equalsTo)
                        }.getOrElse {
                            null
                        }
                    }
                    else -> null
                }
                "remove_ads_monthly" -> if (labelSkuId == "remove_ads_weekly") {
                    kotlin.runCatching {
                        // Monthly against a weekly label uses 4 weeks: 60,000,000 micros gives
                        // 15.00.
                        val pricePerWeek = sku.priceAmountMicros.toDouble() / 4 / 1000000
                        val priceScale =
                            BigDecimal(pricePerWeek).setScale(2, RoundingMode.DOWN)
                        val priceFormat = String.format("%.2f", priceScale.toFloat())
                        val currency = Currency.getInstance(sku.priceCurrencyCode)
                        val currencySymbol = currency.symbol
                        val equalsTo = String.format(
                            Locale.getDefault(),
                            "%s%s",
                            currencySymbol, priceFormat
                        )
                        SkuEqualsBean(R.string.equals_to_per_week2, equalsTo)
                    }.getOrElse {
                        null
                    }
                } else null
                else -> null
            }
            // The substring test matches ids containing "year" but excludes "half_year", so
            // remove_ads_yearly shows an old price and remove_ads_half_yearly does not.
            val showOldPrice = "year" in sku.sku && "half_year" !in sku.sku
            val skuOldPrice =
                if ("year" in sku.sku && "half_year" !in sku.sku)
                    kotlin.runCatching {
                        val currency = Currency.getInstance(sku.priceCurrencyCode)
                        val currencySymbol = currency.symbol
                        // The old price is twice the real price, so 60,000,000 micros gives
                        // 120.00. A failure yields null, while showOldPrice can still be true.
                        val double = sku.priceAmountMicros.toDouble() * 2 / 1000000
                        val priceScale = BigDecimal(double).setScale(2, RoundingMode.DOWN)
                        val priceFormat = String.format("%.2f", priceScale.toFloat())
                        String.format(
                            Locale.getDefault(),
                            "%s%s",
                            currencySymbol, priceFormat
                        )
                    }.getOrNull()
                else null
            val skuData = VipSkuWrapBean(
                sku,
                isRecommend,
                equalsBean,
                showOldPrice,
                skuOldPrice
            )
            // When several entries are recommended, the last one in config order ends up selected.
            if (isRecommend) {
                selectedSku = skuData
            }
            dataList.add(skuData)
        }
        AppLogger.logBus.log { "VipGuidViewModel: displaySkuListFlow onCreate: value dataList: ${dataList.size}, $dataList" }
        return dataList
    }
}
