package base

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Told by the downloads tab the label of its current selection, such as "Selected 3", and shows
 * it in the main screen's selection bar.
 */
class SelectCountListener(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(label: String) {
        activity.binding?.hintText?.text = label
    }
}
