package analytics

import android.content.Context
import android.os.Bundle
import ads.LoadResult

/**
 * Reports whether a placement could show its ad, and if not, why: the unit id, 1 or 0 for shown,
 * and the reason in lower case, e.g. "load_failed".
 */
fun Context.reportAg(adId: String, success: Boolean, result: LoadResult) {
    val bundle = Bundle()
    bundle.putString("unit_id", adId)
    bundle.putInt("is_show", if (success) 1 else 0)
    bundle.putString("reason", result.name.lowercase())
    AnalyticsTracker.logEvent(this, "ad_show_result_c", bundle)
}
