/*
 * Handles clicks for many screens in one class: closing activities, dismissing dialogs, forwarding
 * clicks, logging analytics events and requesting storage permissions. The constructor pairs a
 * kind with a target, and a target whose type does not match its kind's cast throws
 * ClassCastException only when the view is clicked.
 */
package ui.click;

import app.common.AppUtils;
import app.dialog.DetectDialog;
import app.dialog.NewGuideDialog;
import app.dialog.RecommendFriendDialog;
import app.download4.TaskViewHolder;
import app.dalvalin.DalvaLinController;
import app.ui4.PurchaseWarningDialog;
import app.ui6.GalleryItemAdapter;
import app.util4.LogEventMessage;
import compat.PermissionPolicy;
import permissions.StoragePermissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.developer.TestParseActivity;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity;

import logging.AppLogger;

public final class ActivityClickListener implements android.view.View.OnClickListener {

    // kind selects which screen's click action runs on target
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // Kinds 0, 3 and 6 only finish their activity; no result is set.
                Activity activity = (DataOfficerActivity) this.target;
                activity.finish();
                break;
            }
            case 1: {
                Dialog dialog = (PurchaseWarningDialog) this.target;
                dialog.dismiss();
                break;
            }
            case 2: {
                GalleryItemAdapter adapter = (GalleryItemAdapter) this.target;
                View.OnClickListener listener = adapter.getItemClickListener();
                // The adapter's item listener may be unset, in which case the click is dropped;
                // otherwise the same view is passed on.
                if (listener != null) {
                    listener.onClick(v);
                }
                break;
            }
            case 3: {
                TestParseActivity activity = (TestParseActivity) this.target;
                activity.finish();
                break;
            }
            case 4: {
                TaskViewHolder holder = (TaskViewHolder) this.target;
                // The clicked view's context is used, not one stored in the holder.
                Context context = v.getContext();
                holder.onPrimaryAction(context);
                break;
            }
            case 5: {
                DalvaLinController controller = (DalvaLinController) this.target;
                DalvaLinActivity activity = controller.activity;
                // The analytics event is logged only when the controller has an activity, but
                // openZenroTo runs either way with the controller's currentTask.
                if (activity != null) {
                    FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_play", null);
                    androidx.activity.k_2.k("download_recommend_click_play", null, AppLogger.instance);
                }
                controller.openZenroTo(controller.currentTask);
                break;
            }
            case 6: {
                PersonalActivity activity = (PersonalActivity) this.target;
                activity.finish();
                break;
            }
            case 8: {
                TRStoragePermissionActivity activity = (TRStoragePermissionActivity) this.target;
                // The click is logged to Firebase Analytics and to AppLogger before any permission
                // check.
                FirebaseAnalytics.getInstance(activity).logEvent("chick_godown", null);
                AppLogger.instance.log(new LogEventMessage("chick_godown", null));
                // When no permission request is needed, the check is skipped and the screen
                // finishes with RESULT_OK right away.
                boolean skipRequest = PermissionPolicy.noPermissionRequired();
                String[] permissions = StoragePermissions.storagePermissions;
                if (!skipRequest) {
                    // Ask only when one of the permissions is still missing
                    String missingPermission = null;
                    // Stops at the first permission that is not granted, i.e. where
                    // checkSelfPermission returns something other than PERMISSION_GRANTED.
                    for (int i = 0; i < 2; i++) {
                        // Only indexes 0 and 1 are checked, so storagePermissions must hold at
                        // least two entries.
                        String permission = permissions[i];
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            missingPermission = permission;
                            break;
                        }
                    }
                    if (missingPermission != null) {
                        // The whole array is requested with request code 1, and returning here
                        // leaves the screen open without a result.
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                        return;
                    }
                }
                // RESULT_OK is reported to the caller before the screen finishes.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            }
            case 9: {
                DetectDialog dialog = (DetectDialog) this.target;
                // A dialog without a listener ignores the click.
                DetectDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    listener.onAction();
                }
                break;
            }
            case 10: {
                NewGuideDialog dialog = (NewGuideDialog) this.target;
                App app = App.instance;
                // With no App instance, the analytics calls are skipped, but the site still opens
                // and the dialog is then dismissed.
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent("guide_dialog_jump_ins", null);
                    androidx.activity.k_2.k("guide_dialog_jump_ins", null, AppLogger.instance);
                }
                AppUtils.INSTANCE.openInstagramSite(dialog.activity);
                dialog.dismiss();
                break;
            }
            default:
                // Every kind not listed, including 7 and any negative or larger value, lands here,
                // so target must then be a RecommendFriendDialog.
                s_2.n((RecommendFriendDialog) this.target);
        }
    }

    /**
     * kind and target are fixed at construction; nothing here checks that they match.
     */
    public ActivityClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
