package admob

/**
 * Lazily built log text for a native batch that finished loading.
 */
class LoadCompleteLog(private val ad: NativeBatchAd) : () -> Any {
    override fun invoke(): Any = "NativeBatchAdTT:: load complete: (${ad.adTypeName}:${ad.adUnitId}), cached: ${ad.nativeAds.size}"
}
