package app.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a dialog fragment only while its activity can take one: not finishing, not destroyed and
 * with its state not yet saved. Otherwise the dialog is dropped.
 */
object FragmentDialogHelper {

    @JvmStatic
    fun show(dialog: DialogFragment, activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) {
            return
        }
        dialog.show(manager, dialog.javaClass.simpleName)
    }
}
