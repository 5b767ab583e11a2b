package app.ads2

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * Ad-related state of the install, restored at start-up from SharedPreferences: whether a parse
 * ever succeeded ("parse_success_key") and whether a download ever started ("download_start_key").
 * Ads are held back until the first download has started.
 */
object AdState {
    @JvmField
    var context: Context? = null

    @JvmField
    var parseSuccess = false

    @JvmField
    var isDownloadStart = false

    @JvmField
    val isDownloadStartLiveData = MutableLiveData<Boolean>()
}
