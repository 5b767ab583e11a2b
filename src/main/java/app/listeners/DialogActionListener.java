/*
 * Handles dialog button clicks for two screens. The constructor stores a target and a kind;
 * onClick sends kind 0 to the storage permission activity and any other kind to the drawer's
 * logout confirmation, casting target to match.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.activity.k_2;

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity;
import androidx.activity.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import app.account.AccountManager;
import app.account2.UserAccountDao;
import drawer.DrawerController;
import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                StoragePermissionActivity activity = (StoragePermissionActivity) target;
                int defaultCode = StoragePermissionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 0 passes the activity to s_2.B and does nothing else here.
                s_2.B(activity);
                break;
            default:
                DrawerController controller = (DrawerController) target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Logout runs in this order: the dialog is dismissed, the event is logged if an
                // activity exists, AccountManager.logout(false) runs, and finally the drawer
                // closes.
                controller.dismissDialog();
                MainActivity mainActivity = controller.getActivity();
                if (mainActivity != null) {
                    FirebaseAnalytics.getInstance(mainActivity).logEvent("setting_click_logout", null);
                    k_2.k("setting_click_logout", null, AppLogger.bus);
                }
                UserAccountDao userAccountDao = AccountManager.userAccountDao;
                AccountManager.logout(false);
                controller.getBinding().drawerLayout.closeDrawers();
                break;
        }
    }
}
