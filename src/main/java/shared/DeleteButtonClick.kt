package shared

import android.view.View
import app.common.ActionCallback
import app.dialog.DeleteConfirmDialog
import app.download.fragment.DownloadFragment
import com.google.android.play.core.appupdate.s_2
import download2.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click on the main screen's delete button. kind picks the branch; target must match its cast.
 */
class DeleteButtonClick(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 5: the downloads tab asks to delete the checked tasks of its current page.
            // Nothing happens when none is checked. On confirm the files and records go in the
            // background and selection mode ends.
            5 -> {
                val fragment = target as DownloadFragment
                if (!fragment.isAdded || fragment.activity == null) return
                val checked = fragment.currentPage.adapter?.downloads?.filter { it.isChecked }.orEmpty()
                if (checked.isEmpty()) return
                val context = fragment.requireContext()
                s_2.T(DeleteConfirmDialog(context, object : ActionCallback {
                    override fun onAction() {
                        val manager = DownloadManager.getInstance(context)
                        GlobalScope.launch(Dispatchers.IO) {
                            checked.forEach { manager.deleteDownload(it) }
                        }
                        fragment.currentPage.adapter?.setSelectAll(false)
                        fragment.stateListener?.invoke(false)
                        DownloadFragment.notifySortChanged(fragment)
                    }
                }))
            }
        }
    }
}
