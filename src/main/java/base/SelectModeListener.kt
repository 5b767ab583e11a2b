package base

import android.view.View
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * Told by the downloads tab when its selection mode starts (true) or ends (false). In selection
 * mode the main screen swaps its top bar for the delete, select and cancel buttons.
 */
class SelectModeListener(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(selecting: Boolean) {
        val binding = activity.binding ?: return
        val selectionVisibility = if (selecting) View.VISIBLE else View.GONE
        binding.pagerHolder2.visibility = if (selecting) View.GONE else View.VISIBLE
        binding.profileButton.visibility = selectionVisibility
        binding.historyButton.visibility = selectionVisibility
        binding.hintText.visibility = selectionVisibility
        binding.closeButton.visibility = if (selecting) View.GONE else View.VISIBLE
    }
}
