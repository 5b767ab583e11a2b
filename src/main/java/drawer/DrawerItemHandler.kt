/*
 * Maps a drawer item position to its action: starting an activity, building a dialog and passing
 * it to s_2.T, or showing the feedback fragment, with event logging for three of the items. Each
 * branch reaches the activity and binding through the shared DrawerController. After the branch
 * the drawer is closed, except that the exit item returns early to leave it open and stores its
 * dialog on the controller, and position 0 may close it itself before returning early.
 */
package drawer

import android.content.Intent
import androidx.activity.k_2
import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import drawer2.DrawerItemClickListener
import app.dialog.ConfirmDialog
import app.dialog.FeedbackDialogFragment
import app.dialog.NewGuideDialog
import app.dialog.RecommendFriendDialog
import app.listeners.DialogActionListener
import app.listeners.DialogConfirmListener
import logging.AppLogger
import media.MediaDownloadHelper
import app.ui.FragmentDialogHelper
import app.util4.CookieUtil
import selnevia.instagram.video.downloader.photo.developer.DeveloperActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.EmptySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import selnevia.instagram.video.downloader.photo.view.activity.QAActivity
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity
import topics.TopicsPreferencesDialog
import app.network.ApiResponse

class DrawerItemHandler(val controller: DrawerController) : DrawerItemClickListener {

    override fun onItemClick(position: Int) {
        val leftDrawerLayout2 = controller.binding.drawerLayout
        when (position) {
            0 -> {
                // With cookies present, a missing response value or one whose code is 3305 opens
                // EmptySavedMediaActivity instead; without cookies MySavedMediaActivity always
                // opens.
                if (CookieUtil.hasCookies()) {
                    val response = MediaDownloadHelper.responseLiveData
                    if (response.value == null || (response.value as ApiResponse<*>?)?.code == 3305) {
                        controller.activity.startActivity(Intent(controller.activity, EmptySavedMediaActivity::class.java))
                        // Closed here because the early return skips the shared close at the end
                        // of the method.
                        leftDrawerLayout2.closeDrawers()
                        return
                    }
                }
                controller.activity.startActivity(Intent(controller.activity, MySavedMediaActivity::class.java))
            }

            2 -> {
                s_2.T(NewGuideDialog(controller.activity))
            }

            1 -> {
                // The same event name goes both to Firebase Analytics and to k_2.k with the
                // AppLogger instance, before the dialog is built.
                controller.activity?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("setting_click_preferences", null)
                    k_2.k("setting_click_preferences", null, AppLogger.instance)
                }
                s_2.T(TopicsPreferencesDialog(controller.activity, "Setting"))
            }

            3 -> {
                controller.activity?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("setting_click_recommend", null)
                    k_2.k("setting_click_recommend", null, AppLogger.instance)
                }
                s_2.T(RecommendFriendDialog(controller.activity, "setting"))
            }

            4 -> {
                controller.activity?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("setting_click_qa", null)
                    k_2.k("setting_click_qa", null, AppLogger.instance)
                }
                QAActivity.start(controller.activity)
            }

            5 -> {
                FragmentDialogHelper.show(FeedbackDialogFragment(), controller.activity)
            }

            6 -> {
                controller.activity.startActivity(Intent(controller.activity, SettingsActivity::class.java))
            }

            7 -> {
                // Any earlier dialog is dismissed first, because controller.dialog holds only one
                // reference and is overwritten below.
                controller.dismissDialog()
                val exitDialog = ConfirmDialog(
                    controller.activity, controller.activity.getString(R.string.exit_app_tips),
                    controller.activity.getText(R.string.cancel), controller.activity.getText(R.string.confirm)
                )
                // Both the back button and a tap outside the dialog cancel it.
                exitDialog.setCancelable(true)
                exitDialog.setCanceledOnTouchOutside(true)
                // Each listener gets the controller and a different integer, 2 for cancel and 1
                // for OK.
                exitDialog.cancelListener = DialogConfirmListener(controller, 2)
                exitDialog.okListener = DialogActionListener(controller, 1)
                s_2.T(exitDialog)
                controller.dialog = exitDialog
                // The drawer stays open while the exit dialog is shown
                return
            }

            8 -> {
                controller.activity.startActivity(Intent(controller.activity, DeveloperActivity::class.java))
            }
        }
        // Reached by every branch except 7 and the early return of 0, and also by any unlisted
        // position, which then only closes the drawer.
        controller.binding.drawerLayout.closeDrawers()
    }
}
