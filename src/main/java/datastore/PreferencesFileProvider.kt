/*
 * Resolves a store's file under the app files directory, for example
 * datastore/app_log_info.preferences_pb, always through the application context.
 */
package datastore

import android.content.Context
import java.io.File

internal class PreferencesFileProvider(
    private val context: Context,
    private val store: PreferencesDataStore
) : () -> File {
    override fun invoke(): File {
        val fileName = "${store.fileName}.preferences_pb"
        val applicationContext = context.applicationContext
        return File(applicationContext.filesDir, "datastore/$fileName")
    }
}
