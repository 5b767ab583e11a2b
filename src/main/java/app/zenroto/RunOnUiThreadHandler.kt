/*
 * Takes the item-selected flag and passes it, with the fragment, adResult and linkInfo, to a
 * TaskUpdateRunnable posted through AppLovinSdkUtils.runOnUiThread, so the update runs on the UI
 * thread.
 */
package app.zenroto

import bean.TaskVO
import com.applovin.sdk.AppLovinSdkUtils
import com.synerix.android.downloads.db.LinkInfo
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToFragment

class RunOnUiThreadHandler(val fragment: ZenroToFragment, val adResult: TaskVO, val linkInfo: LinkInfo?) :
    (Boolean) -> Unit {
    override fun invoke(itemIsSelected: Boolean) {
        AppLovinSdkUtils.runOnUiThread(TaskUpdateRunnable(itemIsSelected, fragment, adResult, linkInfo))
    }
}
