package admob

/**
 * Lazily built log text for one more native ad of the batch loaded.
 */
class LoadedLog(private val ad: NativeBatchAd) : () -> Any {
    override fun invoke(): Any = "NativeBatchAdTT:: onNativeAdLoaded: (${ad.adTypeName}:${ad.adUnitId}), cached: ${ad.nativeAds.size}"
}
