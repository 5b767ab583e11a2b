package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.synerix.android.appcontext.AppContextHolder

/** The log writer's own preferences file, e.g. its count of error-level logs. */
private val Context.logDataStore: DataStore<Preferences> by preferencesDataStore(name = "hyper_log")

/**
 * The log preferences of the app. The application context must already be recorded in
 * AppContextHolder, which androidx.startup does before the app's own code runs.
 */
fun getDataStore(): DataStore<Preferences> = AppContextHolder.appContext!!.logDataStore
