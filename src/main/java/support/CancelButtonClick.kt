package support

import android.view.View
import app.download.fragment.DownloadFragment

/**
 * Click on the main screen's cancel button. kind picks the branch; target must match its cast.
 */
class CancelButtonClick(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 10: the downloads tab leaves selection mode. Checkboxes hide and every check is
            // cleared, listeners hear that the mode is off, and the count label is reset to 0.
            10 -> {
                val fragment = target as DownloadFragment
                if (!fragment.isAdded || fragment.activity == null) return
                fragment.currentPage.adapter?.setSelectAll(false)
                fragment.stateListener?.invoke(false)
                DownloadFragment.notifySortChanged(fragment)
            }
        }
    }
}
