/*
 * Observes download-success events; for each true value it adds one to two stored success counters
 * and publishes the first through the download counter's LiveData.
 */
package selnevia.instagram.video.downloader.photo

import app.common.SpUtils
import config2.ServiceLocator

internal object DownloadSuccessCounter : (Any?) -> Unit {
    override fun invoke(success: Any?) {
        if (success as Boolean) {
            val counter = ServiceLocator.getDownloadCounter()
            val context = counter.context
            val times = SpUtils.readInt(context, "download_success_times") + 1
            counter.successTimesLiveData.value = times
            SpUtils.putInt(context, times, "download_success_times")
            counter.saveNewSuccessTimes(SpUtils.readInt(context, "download_success_times_new") + 1)
        }
    }
}
