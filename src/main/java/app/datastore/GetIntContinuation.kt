/*
 * Suspends until the DataStore emits its first preferences snapshot, then returns the Int stored
 * under the key, or the default when the key is absent.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

suspend fun DataStore<Preferences>.getInt(key: String, defaultValue: Int): Int {
    val preferences = data.first()
    return preferences[intPreferencesKey(key)] ?: defaultValue
}
