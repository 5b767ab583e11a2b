/*
 * Serves three screens from one click listener, picked by the kind code passed at construction.
 * Kind 0 handles the download area of a MultiInfoHorizontalLayout, kind 1 starts a download from a
 * personal-list item, and any other value hands an explore item to its adapter's callback. target
 * and owner hold the objects that the chosen branch casts to, so they must match kind or onClick
 * throws ClassCastException.
 */
package app.zenroto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoHorizontalLayout;

import app.databinding.PlayerControlsBindingBase;
import app.dialog.DownloadGuideDialog;
import app.personal.list.PersonalAdapter2;
import app.timeline.StoryItem;
import kotlin.Unit;
import logging.AppLogger;
import explore.ExploreAdapter;
import explore.ExploreShowData;
import kotlin.jvm.internal.Intrinsics;
import bean.TaskVO;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the explore branch.
     */
    public final int kind;
    /**
     * Per kind, the layout, the PersonalAdapter2 item holder, or the explore view holder.
     */
    public final Object target;
    /**
     * Per kind, a PlayerControlListener that may be null, a PersonalAdapter2, or an
     * ExploreAdapter.
     */
    public final Object owner;

    public DispatchClickListener(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiInfoHorizontalLayout multiInfoLayout = (MultiInfoHorizontalLayout)this.target;
                PlayerControlListener listener = (PlayerControlListener)this.owner;
                int defaultVisibility = MultiInfoHorizontalLayout.DEFAULT_VISIBILITY;
                Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
                Context viewContext = multiInfoLayout.getContext();
                // The bundle carries from=preview. The event goes to Firebase Analytics and then
                // to the AppLogger bus, and only when the layout has a context.
                Bundle bundle = com.applovin.exoplayer2.l.b0_2.e("from", "preview");
                Unit unit = Unit.INSTANCE;
                if (viewContext != null) {
                    FirebaseAnalytics.getInstance(viewContext).logEvent("wallpaper_btn_click", bundle);
                    androidx.activity.k_2.k("wallpaper_btn_click", bundle, AppLogger.bus);
                }

                PlayerControlsBindingBase binding = multiInfoLayout.binding;
                View statusView = binding.tvSubtitle2;
                Intrinsics.checkNotNullExpressionValue(statusView, "rlDownloadBtn");
                // With the download button shown, a visible progress
                // ring gets only the downloading_wait toast; a hidden ring opens the download
                // guide dialog.
                if (statusView.getVisibility() == View.VISIBLE) {
                    statusView = binding.progressRing;
                    Intrinsics.checkNotNullExpressionValue(statusView, "progressBar");
                    if (statusView.getVisibility() == View.VISIBLE) {
                        viewContext = multiInfoLayout.getContext();
                        // The toast is skipped when there is no context, or when the context is an
                        // Activity that is finishing.
                        if (viewContext != null && (!(viewContext instanceof Activity) || !((Activity)viewContext).isFinishing())) {
                            com.applovin.exoplayer2.e.c0_2.e(viewContext, R.string.downloading_wait, 0, "makeText(...)");
                        }
                    } else {
                        Context context = multiInfoLayout.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        PerformDownloadClickLambda onDownloadConfirm = new PerformDownloadClickLambda(multiInfoLayout);
                        DownloadGuideDialog dialog = new DownloadGuideDialog(context, onDownloadConfirm);
                        com.google.android.play.core.appupdate.s_2.T(dialog);
                    }
                } else if (listener != null) {
                    listener.onPrepared();
                }

                return;
            case 1:
                PersonalAdapter2.ItemHolder itemHolder = (PersonalAdapter2.ItemHolder)this.target;
                PersonalAdapter2 adapter = (PersonalAdapter2)this.owner;
                Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // The click does nothing unless the holder has an item and that item has a task.
                StoryItem storyItem = itemHolder.item;
                if (storyItem != null) {
                    TaskVO task = storyItem.task;
                    if (task != null) {
                        // Hides the download-again icon and shows the progress
                        // bar before the callback, then rebinds the same item.
                        itemHolder.downloadAgainIcon.setVisibility(View.GONE);
                        itemHolder.progressBar.setVisibility(View.VISIBLE);
                        // The adapter's callback receives the task while the progress bar is
                        // already visible.
                        adapter.onDownloadClick.invoke(task);
                        // The field is read again after the callback, and the holder is rebound
                        // with its current item.
                        itemHolder.bindItem(itemHolder.item);
                    }
                }

                return;
            default:
                ExploreAdapter.ExploreViewHolder exploreViewHolder = (ExploreAdapter.ExploreViewHolder)this.target;
                ExploreAdapter exploreAdapter = (ExploreAdapter)this.owner;
                Intrinsics.checkNotNullParameter(exploreViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(exploreAdapter, "this$1");
                ExploreShowData exploreShowData = exploreViewHolder.data;
                // A holder with no bound data ignores the click.
                if (exploreShowData != null) {
                    exploreAdapter.onItemClick.invoke(exploreShowData);
                }
        }

    }
}
