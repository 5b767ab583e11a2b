/*
 * Keeps download success counters taken from shared preferences. Each counter is exposed as live
 * data, and the values are written back when callers save.
 */
package config2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.SpUtils

class DownloadCounter(val context: Context) {

    /**
     * This is a plain snapshot taken at construction and does not follow later changes to the live
     * data.
     */
    val successTimes: Int
    val newSuccessTimesLiveData: MutableLiveData<Int>
    val successTimesLiveData: MutableLiveData<Int>

    init {
        successTimes = SpUtils.getInt2(context, "download_success_times")
        // The same key is read a second time, so this starts with the same value as successTimes.
        successTimesLiveData = MutableLiveData(SpUtils.getInt2(context, "download_success_times"))
        val newSuccessTimes = SpUtils.getInt2(context, "download_success_times_new")
        newSuccessTimesLiveData = MutableLiveData(newSuccessTimes)
    }

    fun saveSuccessStartTimes() {
        // The current live value, or 0 when unset, is copied into a separate start-times key.
        val times = successTimesLiveData.value ?: 0
        SpUtils.putInt2(context, times, "download_success_start_times")
    }


    fun saveNewSuccessTimes(times: Int) {
        // postValue updates observers asynchronously on the main thread, while the preference
        // write happens right away.
        newSuccessTimesLiveData.postValue(times)
        SpUtils.putInt2(context, times, "download_success_times_new")
    }

}
