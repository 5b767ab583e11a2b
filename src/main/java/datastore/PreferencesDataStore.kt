/*
 * Holds what a preferences DataStore needs: a migrations producer, a coroutine scope, the fixed
 * file name "app_log_info", a lock object and a volatile slot for the store.
 * PreferencesFileProvider reads fileName.
 */
package datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.core.DataMigration as DataStoreMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences as DataStoreState

class PreferencesDataStore internal constructor(
    val producer: (Context) -> List<DataStoreMigration<DataStoreState>>,
    val scope: CoroutineScope
) {

    val fileName: String

    val lock: Any

    @Volatile
    var cachedStore: DataStore<DataStoreState>? = null

    init {
        this.fileName = "app_log_info"
        this.lock = Any()
    }
}
