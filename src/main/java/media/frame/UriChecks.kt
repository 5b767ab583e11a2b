package media.frame

import android.net.Uri

object UriChecks {
    /**
     * True for a file URI into the app's assets (file:///android_asset/...), which is read
     * through the asset manager rather than as a file.
     */
    @JvmStatic
    fun shouldSkip(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
