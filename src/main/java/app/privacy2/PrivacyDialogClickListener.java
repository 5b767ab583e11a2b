/*
 * Closes the storage permission activity as soon as its dialog is answered.
 */
package app.privacy2;

import android.content.DialogInterface;

import app.ui5.BaseActivity;

import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyDialogClickListener implements DialogInterface.OnClickListener {
    public final TRStoragePermissionActivity activity;

    public PrivacyDialogClickListener(TRStoragePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialValue = TRStoragePermissionActivity.initialValue;
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // Every button ends the activity; which is not checked, so positive and negative choices
        // behave the same.
        baseActivity.finish();
    }
}
