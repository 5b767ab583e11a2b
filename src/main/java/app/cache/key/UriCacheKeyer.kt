/*
 * Builds Coil cache keys for uris from the uri string.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(item: Uri, context: Options): String {
        return if (item.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource uris also carry the night-mode bits, so a light-mode copy is never reused
            // in dark mode.
            item.toString() + "-" + (context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            item.toString()
        }
    }
}
