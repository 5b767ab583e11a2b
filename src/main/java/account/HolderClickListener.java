/*
 * Handles clicks for two kinds of RecyclerView rows, picking the cast of the stored adapter and
 * holder by kind. Kind 0 starts renaming an account row: it logs analytics, replaces any earlier
 * rename dialog with a new RenameDialog holding a RenameAccountAction callback, and passes the
 * dialog to s_2.T. Any other kind handles a gallery preview row. It forwards the click to the play
 * icon when that icon is visible and the task has a completed download with a local file, and
 * otherwise hands it to the adapter's item click listener.
 */
package account;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.activity.k_2;
import androidx.recyclerview.widget.RecyclerView;

import com.synerix.android.downloads.db.LinkInfo;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.okdownload.StatusUtil;

import app.account2.UserAccount;
import app.dialog.RenameDialog;
import download2.DownloadManager;
import app.download.files.DownloadFileUtils;
import app.ui6.GalleryPreviewAdapter;
import kotlin.collections.CollectionsKt;
import logging.AppLogger;
import bean.TaskVO;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HolderClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * 0 selects the account rename branch; every other value casts the holder and adapter to the
     * gallery preview types, so callers must pair them to match.
     */
    public final int kind;

    public HolderClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int kind) {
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
                    // Both checks throw a NullPointerException before any dialog work.
                    Intrinsics.checkNotNullParameter(accountViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(accountAdapter, "this$1");
                    // A row with no bound account ignores the click.
                    UserAccount userAccount = accountViewHolder.account;
                    if (userAccount != null) {
                        Context context = accountAdapter.context;
                        if (context != null) {
                            FirebaseAnalytics.getInstance(context).logEvent("account_click_rename", null);
                            k_2.k("account_click_rename", null, AppLogger.logger);
                        }
                        // Any earlier rename dialog is dismissed first, so the adapter keeps a
                        // reference to one at most.
                        Dialog dialog = accountAdapter.renameDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        RenameDialog renameDialog = new RenameDialog(context, userAccount.folderName);
                        // The new dialog is stored so the next rename click can dismiss it.
                        accountAdapter.renameDialog = renameDialog;
                        String folderName = userAccount.folderName;
                        // The callback gets the account, its folder name as it was when the dialog
                        // opened, and the adapter.
                        renameDialog.callback = new RenameAccountAction(userAccount, folderName, accountAdapter);
                        s_2.T(renameDialog);
                    }
                    return;
                }
            default:
                {
                    GalleryPreviewAdapter.PreviewViewHolder previewViewHolder = (GalleryPreviewAdapter.PreviewViewHolder) holder;
                    GalleryPreviewAdapter galleryPreviewAdapter = (GalleryPreviewAdapter) adapter;
                    Intrinsics.checkNotNullParameter(previewViewHolder, "$holder");
                    Intrinsics.checkNotNullParameter(galleryPreviewAdapter, "this$0");
                    // The icon's visibility is checked first; a hidden icon always sends the click
                    // to the item listener.
                    View playToggleView = previewViewHolder.getPlayIcon();
                    // Hand the click to the visible play toggle when a downloaded file is available
                    if (playToggleView.getVisibility() == View.VISIBLE) {
                        // The playability test below matches kind 1
                        // of ActionClickListener: completed status and at least one local file
                        // present.
                        TaskVO taskVO = galleryPreviewAdapter.getTaskVO();
                        if (DownloadManager.Companion.getStatus(taskVO) == StatusUtil.Status.COMPLETED) {
                            Context context = it.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            Iterable iterable = taskVO.linkInfoList;
                            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            for (LinkInfo info : (Iterable<LinkInfo>) iterable) {
                                arrayList.add(info.getLocalUri());
                            }
                            if (DownloadFileUtils.INSTANCE.anyLocalFileExists(context, arrayList)) {
                                // The play icon's own listener handles playback. The return keeps
                                // the item listener from also receiving this click.
                                playToggleView.performClick();
                                return;
                            }
                        }
                    }
                    // Reached when the icon is hidden, the task is not completed, or the
                    // local-file check fails. A null listener makes the click do nothing.
                    View.OnClickListener itemClickListener = galleryPreviewAdapter.getItemClickListener();
                    if (itemClickListener != null) {
                        itemClickListener.onClick(it);
                    }
                    return;
                }
        }
    }
}
