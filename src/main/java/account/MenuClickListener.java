/*
 * Handles clicks for two kinds of RecyclerView rows, chosen by kind. Kind 0 opens a
 * DeleteAccountPopup beside an account row's more icon, shows the row's cover view and uses
 * MenuDismissListener to hide it again on dismiss. The popup's callback is a DeleteAccountAction
 * built with the adapter and the account. Any other kind opens a media list item when it is
 * downloaded and its files are still on disk, and otherwise passes the item to the adapter's
 * onItemClick function.
 */
package account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.account2.UserAccount;
import app.databinding.BaseFolderItemBinding;
import app.dialog.DeleteAccountPopup;
import app.download.files.DownloadFileUtils;
import logging.AppLogger;
import app.personal.list.MediaListAdapter;
import bean.TaskVO;
import app.timeline.TimelineItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class MenuClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * 0 selects the account menu branch; any other value casts the holder and adapter to the
     * MediaListAdapter types.
     */
    public final int kind;

    public MenuClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        RecyclerView.Adapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                {
                    AccountAdapter.AccountViewHolder accountViewHolder = (AccountAdapter.AccountViewHolder) holder;
                    AccountAdapter accountAdapter = (AccountAdapter) adapter;
                    Intrinsics.checkNotNullParameter(accountViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(accountAdapter, "this$1");
                    UserAccount userAccount = accountViewHolder.account;
                    // A row with no bound account ignores the click.
                    if (userAccount != null) {
                        Context context = accountAdapter.context;
                        if (context != null) {
                            FirebaseAnalytics.getInstance(context).logEvent("account_click_more", null);
                            k_2.k("account_click_more", null, AppLogger.logger);
                        }
                        BaseFolderItemBinding baseFolderItemBinding = accountViewHolder.binding;
                        // The cover view stays visible until the popup closes, when
                        // MenuDismissListener sets it back to GONE.
                        baseFolderItemBinding.coverView.setVisibility(View.VISIBLE);
                        View moreView = baseFolderItemBinding.moreImage;
                        Intrinsics.checkNotNullExpressionValue(moreView, "ivMore");
                        MenuDismissListener onDismissListener = new MenuDismissListener(accountViewHolder);
                        PopupWindow popupWindow = accountAdapter.currMenuWindow;
                        // Any open menu popup is dismissed first, so the adapter tracks only the
                        // newest one in currMenuWindow.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        DeleteAccountPopup deleteAccountPopup = new DeleteAccountPopup(context);
                        accountAdapter.currMenuWindow = deleteAccountPopup;
                        deleteAccountPopup.setDismissCallback(new DeleteAccountAction(accountAdapter, userAccount));
                        deleteAccountPopup.setOnDismissListener(onDismissListener);
                        boolean isRtl = false;
                        // getLayoutDirectionFromLocale returns View.LAYOUT_DIRECTION_RTL, value 1,
                        // for right-to-left locales.
                        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                            isRtl = true;
                        }
                        // In LTR the 200dp wide popup is shifted so its end lines up with the icon
                        int xOffset;
                        if (isRtl) {
                            xOffset = 0;
                        } else {
                            // 200dp is turned into pixels with +0.5 rounding. Example: density 2.0
                            // and an icon 48px wide give 48 - (int) 400.5 = 48 - 400 = -352.
                            xOffset = moreView.getWidth() - (int) (200.0F * context.getResources().getDisplayMetrics().density + 0.5F);
                        }
                        // The vertical offset is 6dp, so density 2.0 gives (int) 12.5 = 12px.
                        // 8388611 is Gravity.START.
                        deleteAccountPopup.showAsDropDown(moreView, xOffset, (int) (6.0F * context.getResources().getDisplayMetrics().density + 0.5F), 8388611);
                    }
                    return;
                }
            default:
                {
                    MediaListAdapter.ItemViewHolder itemViewHolder = (MediaListAdapter.ItemViewHolder) holder;
                    MediaListAdapter mediaListAdapter = (MediaListAdapter) adapter;
                    Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(mediaListAdapter, "this$1");
                    TimelineItem item = itemViewHolder.item;
                    if (item != null) {
                        // The downloaded flag is read once and used for both the refresh and the
                        // decision below.
                        boolean downloaded = item.isDownloaded();
                        // Refresh whether the downloaded files are still on disk
                        if (downloaded) {
                            Context context = mediaListAdapter.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            TaskVO task = item.task;
                            // fileExists is recomputed on every click. A downloaded item with a
                            // null task counts as missing, so it goes to onItemClick.
                            item.fileExists = task != null ? !DownloadFileUtils.INSTANCE.isTaskFilesMissing(context, task) : false;
                        }
                        // Example: a downloaded item whose files were deleted gets fileExists =
                        // false, so onItemClick receives it instead of openItem.
                        if (downloaded && item.fileExists) {
                            itemViewHolder.openItem(itemViewHolder.item);
                        } else {
                            mediaListAdapter.onItemClick.invoke(item);
                        }
                    }
                    return;
                }
        }
    }
}
