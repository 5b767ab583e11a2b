/*
 * Exposes whether the extra visit-home task is set, read once from preferences into live data.
 */
package config2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.SpUtils

class VisitHomeState(private val context: Context) {

    val visitHomeMoreLiveData: MutableLiveData<Boolean>

    init {
        // If nothing is stored, the flag starts as false.
        val visitHomeMore = SpUtils.getBooleanOrDefault(context, "visit_home_task_more", false)
        visitHomeMoreLiveData = MutableLiveData(visitHomeMore)
    }
}
