package app.privacy

import android.annotation.SuppressLint
import android.content.Context
import app.cache.CacheInfo
import app.connectivity.NetworkState
import com.applovin.exoplayer2.e.c0_2
import selnevia.instagram.video.downloader.photo.ig.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PrivacyManager {
    /**
     * NetworkState is built on the first read of manager, not when this object loads.
     */
    private val lazyManager = lazy { NetworkState() }
    val manager get() = lazyManager.value

    var cacheInfo: CacheInfo? = null

    /** The legal pages' info; the same object as cacheInfo. */
    val privacyInfo: CacheInfo? get() = cacheInfo

    /** The app's info (its name and legal pages); the same object as cacheInfo. */
    val appInfo: CacheInfo? get() = cacheInfo

    @SuppressLint("ShowToast")
    fun doClearCache(context: Context) {
        // Cleaning runs on the IO dispatcher and is not awaited, so the next line runs before it
        // finishes. The application context keeps the caller's context out of the coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            cacheInfo?.getCleaner()?.clear(context.applicationContext)
        }
        c0_2.e(context, R.string.completed, 0, "makeText(context, R.stri\u2026eted, Toast.LENGTH_SHORT)")
    }
}
