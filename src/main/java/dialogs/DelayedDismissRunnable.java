package dialogs;

import app.dialog.ProgressDialog;

import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;

/**
 * Closes a dialog once the work behind it ended, chosen by kind; target is cast to the type that
 * kind expects.
 */
public final class DelayedDismissRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedDismissRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 10: a collection could not be parsed, so the batch screen's loading dialog
            // closes. A screen that is already gone is left alone.
            case 10:
            default: {
                BatchDownloadActivity activity = (BatchDownloadActivity) target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ProgressDialog loadingDialog = activity.getLoadingDialog();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }
}
