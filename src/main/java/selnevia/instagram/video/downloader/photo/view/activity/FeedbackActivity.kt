/*
 * Shows the feedback form through data binding and sends submit clicks, throttled, to an
 * ActionClickListener built with this activity.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui5.UpNavigationActivity
import ui.click2.ActionClickListener
import app.databinding.EmailFormBaseBinding
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.ViewUtils

class FeedbackActivity : UpNavigationActivity() {

    @JvmField var binding: EmailFormBaseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<EmailFormBaseBinding>(this, R.layout.activity_feedback)
        // The submit button goes through the throttled helper with the argument 500, and
        // ActionClickListener receives the argument 8.
        binding?.submitButton?.let { v -> ViewUtils.setThrottledClickListener(500, ActionClickListener(this, 8), v) }
    }
}
