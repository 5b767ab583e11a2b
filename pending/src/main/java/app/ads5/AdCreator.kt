package app.ads5

import android.content.Context
import android.os.Bundle
import app.ads4.AdType
import app.ads4.BaseAd

interface AdCreator {
    /**
     * The result is nullable, so callers must handle no ad being created.
     */
    fun createAd(context: Context, adType: AdType, adUnitId: String, config: Bundle): BaseAd?
}
