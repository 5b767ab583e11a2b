package result

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Result of a screen the main activity started. A successful result that carries an intent is
 * handled like a new intent (shared text or push extras); anything else is ignored.
 */
class ActivityResultHandler(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { activity.handleIntent(it) }
        }
    }
}
