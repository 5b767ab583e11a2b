/*
 * A bottom-anchored Compose dialog offering fixed feedback options, drawn by
 * FeedbackScreenRenderer, with every base hook left empty.
 */
package app.dialog

import androidx.compose.runtime.Composable
import app.dialog.LoginHelpScreen.WantInfo
import selnevia.instagram.video.downloader.photo.ig.R
import kotlinx.coroutines.flow.MutableStateFlow

class FeedbackDialogFragment : BaseComposeDialogFragment() {
    /**
     * Each option pairs a fixed key with its label string resource.
     */
    val feedbackOptions = arrayListOf(
        WantInfo("create", R.string.feedback_after_create),
        WantInfo("post", R.string.feedback_after_post),
        WantInfo("collect", R.string.feedback_after_collect),
        WantInfo("share", R.string.feedback_after_share),
        WantInfo("learn", R.string.feedback_after_learn),
        WantInfo("listen", R.string.feedback_after_listen),
        WantInfo("save_traffic", R.string.feedback_after_save_traffic),
        WantInfo("other", R.string.feedback_after_other)
    )
    /**
     * Starts empty; as a StateFlow it notifies collectors only when a value unequal to the current
     * list is assigned, not when this list is mutated in place.
     */
    val feedbackSelection = MutableStateFlow(arrayListOf<WantInfo>())

    override fun prepareDialog() {

    }

    /**
     * Builds a new renderer each time the base composes and asks for content.
     */
    override fun getContent(): @Composable () -> Unit {
        val renderer = FeedbackScreenRenderer(this@FeedbackDialogFragment)
        return { renderer() }
    }

    override fun onDialogShown() {

    }

    override fun onDialogLayoutReady() {
        
    }
}
