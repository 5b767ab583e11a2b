package app.ads2

import android.os.Bundle
import app.ads4.AdType

/**
 * One ad unit to create for a placement: its id, its format and optional size extras.
 */
data class AdUnit(
    val adId: String,
    val type: AdType,
    val extra: Bundle? = null
)
