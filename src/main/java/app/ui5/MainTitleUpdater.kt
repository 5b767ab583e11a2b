/*
 * Writes the given string into the main screen's hint text, skipping a null binding.
 */
package app.ui5

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class MainTitleUpdater(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(title: String) {
        activity.binding?.hintText?.text = title
    }
}
