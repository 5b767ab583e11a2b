/*
 * Loads two stored lists of visited user names from JSON preferences on background threads. The
 * recent list is posted to live data, and the full set is collected into a hash set. Both loads
 * start in the constructor and run independently, so their data is not there the moment the object
 * is created.
 */
package config2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.SpUtils
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VisitedUserRepo(val context: Context) {

    /**
     * This holds no value until the first background load posts one.
     */
    val visitedUserNamesLiveData = MutableLiveData<ArrayList<String>>()

    fun getVisitedUserNames(): MutableLiveData<ArrayList<String>> = visitedUserNamesLiveData
    val allVisitedUserNames = hashSetOf<String>()

    init {
        // Both launches run on the IO dispatcher in GlobalScope, so they are tied to no lifecycle
        // and may finish in either order.
        GlobalScope.launch(Dispatchers.IO) {
            val userNames = try {
                val json = SpUtils.getStringOrEmpty(context, "visited_user_names") ?: ""
                val gson = Gson()
                val type: Type = ArrayList::class.java
                // Gson returns null for empty input, so with nothing stored the posted value can
                // be null rather than an empty list.
                gson.fromJson<ArrayList<String>>(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                // Unreadable JSON falls back to an empty list instead of propagating the error.
                arrayListOf<String>()
            }
            visitedUserNamesLiveData.postValue(userNames)
        }

        GlobalScope.launch(Dispatchers.IO) {
            val userNames = try {
                val json = SpUtils.getStringOrEmpty(context, "visited_user_names_all") ?: ""
                val gson = Gson()
                // With the raw ArrayList type, elements are whatever Gson decodes, which are
                // strings for a JSON string array.
                gson.fromJson<ArrayList<String>?>(json, ArrayList::class.java as Type)
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf<String>()
            }.orEmpty()
            // Names are added to whatever is already in the set, and duplicates collapse because
            // it is a hash set.
            allVisitedUserNames.addAll(userNames)
        }
    }

}
