package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.common.SpUtils
import storage.getDataStore

/** Reads a flag from the common preferences file ("common_sp"). */
fun Context.getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean =
    SpUtils.getBooleanOrDefault(this, key, defaultValue)

/** Writes a flag to the common preferences file ("common_sp"). */
fun Context.putBoolean(key: String, value: Boolean) {
    SpUtils.putBoolean2(this, key, value)
}

/**
 * The log writer's preferences. There is one such store for the whole app, so this is the same
 * instance whichever context asks.
 */
val Context?.dataStore: DataStore<Preferences>
    get() = getDataStore()
