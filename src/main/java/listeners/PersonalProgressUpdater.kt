/*
 * Updates the personal screen's batch download progress from a current count and a total count.
 */
package listeners

import android.view.View
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class PersonalProgressUpdater(private val activity: PersonalActivity) : (Int, Int) -> Unit {
    override fun invoke(current: Int, total: Int) {
        // runCatching swallows any exception thrown while touching the binding views.
        runCatching {
            // Progress is shown only when there is more than one item. For example, 3 of 4 sets
            // the bar to 75 and shows "3/4". A total of 1 or 0 hides the container, which also
            // avoids dividing by zero.
            if (total > 1) {
                activity.binding.moveContainer.visibility = View.VISIBLE
                activity.binding.progressBar.progress = (current * 100.0f / total).toInt()
                activity.binding.downloadText.text = "$current/$total"
            } else {
                activity.binding.moveContainer.visibility = View.GONE
            }
        }
    }

}
