package datastore

import android.content.Context
import app.coroutines.CoroutineScope
import app.migration.DataStoreMigration
import app.prefs.DataStore
import app.prefs.DataStoreState

class PreferencesDataStore internal constructor(
    val producer: (Context) -> List<DataStoreMigration<DataStoreState>>,
    val scope: CoroutineScope
) {

    val fileName: String

    val lock: Any

    /**
     * Volatile, so a store assigned on one thread is visible to readers on others.
     */
    @Volatile
    var cachedStore: DataStore? = null

    init {
        // This fixed name also sets the backing file name.
        this.fileName = "app_log_info"
        this.lock = Any()
    }
}
