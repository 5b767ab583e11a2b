/*
 * Carries four click behaviours in one View.OnClickListener, chosen by kind, with two untyped
 * arguments cast differently in each branch. Kind 0 makes a tapped account row the current
 * account. Kind 1 opens CustomPlayerActivity for a gallery preview link, playing the local file
 * when the task is complete and a file remains, and streaming the remote URL otherwise. Kind 2
 * toggles which QA item is chosen and updates the bound holders. Any other kind dismisses a
 * DeleteConfirmDialog and then runs an optional callback.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.k_2;

import com.synerix.android.downloads.db.LinkInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.okdownload.StatusUtil;

import app.account2.UserAccount;
import app.account.AccountManager;
import app.common.ActionCallback;
import app.dialog.DeleteConfirmDialog;
import download2.DownloadManager;
import app.download.files.DownloadFileUtils;
import kotlin.Unit;
import app.ui6.GalleryPreviewAdapter;
import kotlin.collections.CollectionsKt;
import selnevia.instagram.video.downloader.photo.data.QABean;
import selnevia.instagram.video.downloader.photo.view.activity.CustomPlayerActivity;
import logging.AppLogger;
import downloads.db.DownloadInfo;
import app.qa.ui.ChooseQuestionLog;
import app.qa.ui.QaAdapter;
import bean.TaskVO;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branches. Every other value, negative ones included, goes to
     * the default branch, which casts first to DeleteConfirmDialog.
     */
    public final int kind;
    /**
     * first and second must match kind, or the casts in onClick throw ClassCastException. The
     * pairs are: 0 → account holder and AccountAdapter; 1 → GalleryPreviewAdapter and LinkInfo; 2
     * → QaViewHolder and QaAdapter; otherwise → DeleteConfirmDialog and a nullable ActionCallback.
     */
    public final Object first;
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    AccountAdapter.AccountViewHolder accountViewHolder = (AccountAdapter.AccountViewHolder) first;
                    AccountAdapter accountAdapter = (AccountAdapter) second;
                    // Both checks throw a NullPointerException before any switch or analytics
                    // happens.
                    Intrinsics.checkNotNullParameter(accountViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(accountAdapter, "this$1");
                    UserAccount userAccount = accountViewHolder.account;
                    // Switch only when a different account was tapped
                    if (userAccount != null && !Intrinsics.areEqual(AccountManager.INSTANCE.getCurAccount(), userAccount)) {
                        // A null adapter context skips only the analytics; setCurAccount still
                        // runs.
                        Context context = accountAdapter.context;
                        if (context != null) {
                            FirebaseAnalytics.getInstance(context).logEvent("account_switch_account", null);
                            k_2.k("account_switch_account", null, AppLogger.logger);
                        }
                        AccountManager.setCurAccount(userAccount, true);
                    }
                    return;
                }
            case 1:
                {
                    GalleryPreviewAdapter galleryPreviewAdapter = (GalleryPreviewAdapter) first;
                    LinkInfo linkInfo = (LinkInfo) second;
                    Intrinsics.checkNotNullParameter(galleryPreviewAdapter, "this$0");
                    // The playability test reads the whole task held by the adapter, not only the
                    // tapped link.
                    TaskVO taskVO = galleryPreviewAdapter.getTaskVO();
                    // Play the local file when the download is complete and a file is still present
                    if (DownloadManager.Companion.getStatus(taskVO) == StatusUtil.Status.COMPLETED) {
                        Context context = it.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        Iterable iterable = taskVO.linkInfoList;
                        // collectionSizeOrDefault gives the list's own size when the iterable is a
                        // Collection and 10 otherwise. A task with 3 links therefore starts with
                        // capacity 3.
                        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (LinkInfo info : (Iterable<LinkInfo>) iterable) {
                            arrayList.add(info.getLocalUri());
                        }
                        // The list holds the local URI of every link in the task, not only the
                        // tapped one.
                        if (DownloadFileUtils.INSTANCE.anyLocalFileExists(context, arrayList)) {
                            Context playerContext = it.getContext();
                            Intrinsics.checkNotNullExpressionValue(playerContext, "getContext(...)");
                            DownloadInfo mediaInfo = taskVO.mediaInfo;
                            String sourceUrl = mediaInfo.getSourceUrl();
                            String userName = mediaInfo.getUserName();
                            // A null user name or caption becomes an empty string before it is
                            // passed to the player.
                            String userNameOrEmpty = userName == null ? "" : userName;
                            // The player receives the tapped link's local URI, whichever of the
                            // task's files passed the check above.
                            String localUri = linkInfo.getLocalUri();
                            String caption = mediaInfo.caption;
                            // Local playback uses this link's local URI and passes true where the
                            // fallback passes showPlayIcon.
                            CustomPlayerActivity.CustomPlayerStarter.start(playerContext, sourceUrl, caption == null ? "" : caption, localUri, userNameOrEmpty, "video", true);
                            return;
                        }
                    }
                    // Fallback when the task is not complete or none of its local files remain:
                    // stream the link's remote URL with empty source, caption and user name.
                    Context previewContext = it.getContext();
                    Intrinsics.checkNotNullExpressionValue(previewContext, "getContext(...)");
                    CustomPlayerActivity.CustomPlayerStarter.start(previewContext, "", "", linkInfo.getUrl(), "", "video", galleryPreviewAdapter.getShowPlayIcon());
                    return;
                }
            case 2:
                {
                    QaAdapter.QaViewHolder qaViewHolder = (QaAdapter.QaViewHolder) first;
                    QaAdapter qaAdapter = (QaAdapter) second;
                    Intrinsics.checkNotNullParameter(qaViewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(qaAdapter, "this$1");
                    QABean bean = qaViewHolder.bean;
                    if (bean != null) {
                        // The QA item's key travels as the "type" parameter of the qa_click_item
                        // event.
                        Bundle bundle = new Bundle();
                        bundle.putString("type", bean.getKey());
                        Unit unit = Unit.INSTANCE;
                        Activity activity = qaAdapter.activity;
                        if (activity != null) {
                            FirebaseAnalytics.getInstance(activity).logEvent("qa_click_item", bundle);
                            k_2.k("qa_click_item", bundle, AppLogger.logger);
                        }
                        // ChooseQuestionLog is posted even when the adapter has no activity and
                        // the analytics were skipped.
                        AppLogger.logger.post(new ChooseQuestionLog(bean));
                        // The previous choice is read before any change, so its holders can be
                        // cleared first.
                        QABean chosenBean = qaAdapter.chosenBean;
                        // Only holders in boundHolders are updated here; a holder outside that set
                        // keeps its current look.
                        HashSet<QaAdapter.QaViewHolder> boundHolders = qaAdapter.boundHolders;
                        // Clear the previously chosen item
                        if (chosenBean != null) {
                            for (QaAdapter.QaViewHolder holder : boundHolders) {
                                if (Intrinsics.areEqual(holder.bean, chosenBean)) {
                                    holder.setChooseState(false);
                                }
                            }
                        }
                        // Tapping the chosen item again deselects it
                        if (Intrinsics.areEqual(qaAdapter.chosenBean, bean)) {
                            // Example: with A chosen, tapping B clears A's holders, stores B and
                            // marks B's holders. Tapping B again clears B's holders and sets
                            // chosenBean to null, so no holder is marked.
                            qaAdapter.chosenBean = null;
                        } else {
                            qaAdapter.chosenBean = bean;
                            for (QaAdapter.QaViewHolder holder : boundHolders) {
                                if (Intrinsics.areEqual(holder.bean, bean)) {
                                    holder.setChooseState(true);
                                }
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    DeleteConfirmDialog deleteConfirmDialog = (DeleteConfirmDialog) first;
                    ActionCallback actionCallback = (ActionCallback) second;
                    Intrinsics.checkNotNullParameter(deleteConfirmDialog, "this$0");
                    // The dialog is closed before the callback runs. A null callback just closes
                    // it.
                    deleteConfirmDialog.dismiss();
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                    return;
                }
        }
    }
}
