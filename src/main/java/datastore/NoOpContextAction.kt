/*
 * Singleton function that returns an empty list of DataStore migrations for any Context, for
 * places that require a migrations producer.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration as DataStoreMigration
import androidx.datastore.preferences.core.Preferences as DataStoreState

/** Supplies no migrations for any context. */
internal class NoOpContextAction : (Context) -> List<DataStoreMigration<DataStoreState>> {

    override fun invoke(context: Context): List<DataStoreMigration<DataStoreState>> = emptyList()

    companion object {
        @JvmStatic
        val INSTANCE = NoOpContextAction()
    }
}
