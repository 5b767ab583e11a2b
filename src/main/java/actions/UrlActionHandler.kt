/*
 * Contract for opening a URL with launch options, and for sharing it.
 */
package actions

import android.content.Context
import android.os.Bundle

interface UrlActionHandler {

    fun launchUrl(context: Context, url: String, options: Bundle)

    fun shareUrl(context: Context, url: String)

}
