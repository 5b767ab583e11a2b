/*
 * Handles dialog button clicks on three screens. The kind passed to the constructor picks the
 * case, and target is cast to that case's type. Any kind other than 0 and 1 is treated as the
 * drawer controller, which only dismisses its dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.viewpager2.widget.ViewPager2;

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity;

import app.databinding.MainDrawerBinding;
import browser.BrowserJSHolder;
import drawer.DrawerController;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogConfirmListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                StoragePermissionActivity activity = (StoragePermissionActivity) target;
                int defaultCode = StoragePermissionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 0 closes the permission screen without setting a result.
                activity.finish();
            }
            break;
            case 1: {
                BrowserJSHolder browserHolder = (BrowserJSHolder) target;
                Intrinsics.checkNotNullParameter(browserHolder, "this$0");
                // Kind 1 dismisses the browser dialog first, so the dismissal happens even when
                // the binding or pager below is null.
                browserHolder.dismissDialog();
                MainDrawerBinding binding = browserHolder.activity.binding;
                if (binding != null) {
                    ViewPager2 contentPager = binding.contentPager;
                    if (contentPager != null) {
                        // Returns the drawer's content pager to its first page with smooth
                        // scrolling.
                        contentPager.setCurrentItem(0, true);
                    }
                }
            }
            break;
            default: {
                DrawerController controller = (DrawerController) target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.dismissDialog();
            }
            break;
        }
    }
}
