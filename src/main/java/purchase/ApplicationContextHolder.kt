/*
 * Keeps the Application as a Context that lasts as long as the process.
 */
package purchase

import android.app.Application
import android.content.Context

class ApplicationContextHolder(application: Application) {
    val context: Context

    init {
        context = application
    }
}
