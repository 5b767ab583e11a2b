/*
 * When invoked, runs m_2(activity, 5) on the activity's UI thread.
 */
package dialog

import com.applovin.exoplayer2.ui.m_2
import selnevia.instagram.video.downloader.photo.developer.TestParseActivity

internal class RunOnUiThreadAction(private val activity: TestParseActivity) : () -> Unit {

    override fun invoke() = activity.runOnUiThread(m_2(activity, 5))
}
