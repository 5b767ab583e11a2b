/*
 * Saves the chosen topic types for the activity through TopicsManager; it is a suspend function,
 * so it must be called from a coroutine.
 */
package app.discover

import androidx.fragment.app.FragmentActivity
import app.topics.TopicsManager
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

suspend fun showSelectPageCoroutine(
    activity: FragmentActivity,
    selectedTypes: List<TopicsType>
) {
    TopicsManager.saveSelectedTypes(activity, selectedTypes)
}
