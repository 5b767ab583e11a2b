package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object DialogUtils {

    /**
     * Shows the dialog on the activity's fragment manager, tagged with its class name. Nothing is
     * shown once the activity is finishing or has saved its state.
     */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, activity: FragmentActivity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) {
            return
        }
        dialog.show(manager, dialog.javaClass.name)
    }
}
