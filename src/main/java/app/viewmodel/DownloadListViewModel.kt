package app.viewmodel

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/**
 * State of one downloads list (insType is its media type). itemCount is how many tasks it shows;
 * while it is 0 the empty state is shown, whose text leads back to the home tab.
 */
class DownloadListViewModel(val insType: String) : ViewModel() {

    val itemCount = MutableLiveData(0)

    /** The audio file the user chose to set as ringtone, kept while the permission screen is open. */
    var url: String? = null

    /** The empty state's text was tapped: the main screen switches to its home tab. */
    fun onClick(view: View) {
        val context = view.context
        FirebaseAnalytics.getInstance(context).logEvent(
            "download_empty_click",
            Bundle().apply { putString("type", insType) }
        )
        val activity = findMainActivity(context) ?: return
        activity.drawerController?.let { tabs ->
            tabs.selectedTab = tabs.home
            tabs.selectTab(true)
            tabs.updateTabs()
        }
    }

    private fun findMainActivity(context: Context?): MainActivity? {
        var current = context
        while (current != null) {
            if (current is MainActivity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
