package app.ui5

import app.download.fragment.DownloadFragment
import app.dialog.StringResultListener
import app.util.AppHelpers
import logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * The sort is applied on the fragment first, so it takes effect even when activity is null, in
 * which case no analytics event is sent.
 */
class SortChangeListener(
    private val preferences: DownloadFragment,
    private val activity: MainActivity?
) : StringResultListener {
    override fun onResult(sortBy: String) {
        preferences.setSortBy(sortBy)

        val params = AppHelpers.toBundle(Pair("type", sortBy))
        activity?.let { act ->
            FirebaseAnalytics.getInstance(act).logEvent("switch_sort_changed", params)
            androidx.activity.k_2.k("switch_sort_changed", params, AppLogger.logBus)
        }
    }
}
