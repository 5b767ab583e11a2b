package app.home2

import android.view.View
import update.UpgradeHelper

/**
 * The "restart" action of the update-downloaded snackbar: installs the downloaded update, which
 * restarts the app.
 */
class RestartSnackbarCallback : View.OnClickListener {
    override fun onClick(v: View?) {
        UpgradeHelper.getAppUpdateManager().completeUpdate()
    }
}
