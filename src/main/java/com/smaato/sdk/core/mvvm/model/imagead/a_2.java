/*
 * Routes clicks from several unrelated views through one listener class. The constructor stores a
 * kind number plus two captured objects, and onClick casts owner and extra to the types that kind
 * expects before acting. Kind 0 forwards to the image ad view. Kind 1 starts a download-style task
 * after a network check, kind 2 logs a layout click and resumes a player, and kind 3 enters
 * select-all mode for batch delete. Any other kind opens a highlight detail screen. Most branches
 * log an analytics event both to Firebase Analytics and to the app's own logger before doing their
 * work.
 */
package com.smaato.sdk.core.mvvm.model.imagead;

import app.dalvalin.DalvaLinController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.k_2;

import com.applovin.exoplayer2.e.c0_2;
import com.synerix.android.downloads.db.MediaInfoDatabase2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.view.activity.HighlightDetailActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.util4.LogEventMessage;

import media.MediaDownloadHelper;

import kotlin.jvm.internal.Intrinsics;

import app.qa.ui.HighlightViewHolder;

import network.NetworkMonitorHolder;

import app.download.fragment.DownloadFragment;

import app.download4.DownloadListAdapter;

import app.insta.model.InsMediaLink;

import app.zenroto.PlayerControlListener;

import kotlin.jvm.functions.Function1;

import logging.AppLogger;

import bean.TaskVO;

import app.download5.EventTracker;

// Click listener shared by several views; kind selects the action.
public final /* synthetic */ class a_2 implements View.OnClickListener {
    /**
     * Chooses the branch. Explicit cases are 0 to 3, and any other value takes the default branch.
     */
    public final /* synthetic */ int kind;
    /**
     * First captured object. Depending on kind it is a view, task, layout, activity or view
     * holder.
     */
    public final /* synthetic */ Object owner;
    /**
     * Second captured object, such as a listener, controller or fragment. For kind 2 it may be
     * null.
     */
    public final /* synthetic */ Object extra;

    public /* synthetic */ a_2(final int kind, final Object owner, final Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object owner = this.owner;
        final Object extra = this.extra;
        switch (kind) {
            case 0: {
                // Hands the original listener and the clicked view to the image ad view's static
                // helper.
                ImageAdContentView.b((ImageAdContentView)owner, (View.OnClickListener)extra, view);
                return;
            }
            case 1: {
                final TaskVO taskVO = (TaskVO)owner;
                final DalvaLinController dalvaLinController = (DalvaLinController)extra;
                Intrinsics.checkNotNullParameter(taskVO, "$taskVO");
                Intrinsics.checkNotNullParameter(dalvaLinController, "this$0");
                // The check is equality with false, so an unknown or null connection state is
                // treated like connected and the task proceeds.
                if (Intrinsics.areEqual((Object)NetworkMonitorHolder.INSTANCE.getInstance().getConnectedState().getValue(), (Object)false)) {
                    final Context context = view.getContext();
                    // The toast is skipped when there is no context or the context is an activity
                    // that is already finishing.
                    if (context != null && (!(context instanceof Activity) || !((Activity)context).isFinishing())) {
                        c0_2.e(context, R.string.please_check_your_network, 0, "makeText(...)");
                    }
                }
                else {
                    final Collection linkInfoList = taskVO.linkInfoList;
                    // Media info is loaded only when the list is null or empty. For example, a
                    // task with three cached links skips the database query entirely.
                    if (linkInfoList == null || linkInfoList.isEmpty()) {
                        final ArrayList list = new ArrayList();
                        // The new list is attached to the task before it is filled, so the task
                        // holds the loaded records once addAll finishes.
                        taskVO.linkInfoList = list;
                        final MediaInfoDatabase2.Companion companion = MediaInfoDatabase2.Companion;
                        final Context context2 = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                        list.addAll(companion.getInstance(context2).mediaInfoDao().getAllBySource(taskVO.mediaInfo.getId()));
                    }
                    // Progress is shown only after the link list has been ensured, so the
                    // controller sees the populated task.
                    dalvaLinController.showProgress(taskVO);
                    final HashMap<String, Object> eventParams = EventTracker.eventParams;
                    // Tracking uses parameters derived from the task itself.
                    EventTracker.track(taskVO, MediaDownloadHelper.getTrackParams(taskVO));
                }
                return;
            }
            case 2: {
                final MultiInfoLayout multiInfoLayout = (MultiInfoLayout)owner;
                final PlayerControlListener playerControlListener = (PlayerControlListener)extra;
                final int default_FLAG = MultiInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
                final Context context3 = multiInfoLayout.getContext();
                final Bundle bundle = new Bundle();
                // Tags the event with this layout's type so clicks from different layouts can be
                // told apart.
                bundle.putString("type", multiInfoLayout.type);
                final Unit unit = Unit.INSTANCE;
                // Both log calls are skipped without a context, but the player is still resumed
                // below.
                if (context3 != null) {
                    FirebaseAnalytics.getInstance(context3).logEvent("mult_info_layout_more_click", bundle);
                    k_2.k("mult_info_layout_more_click", bundle, AppLogger.instance);
                }
                // The listener is optional; when it is absent the click only logs.
                if (playerControlListener != null) {
                    playerControlListener.onResume2();
                }
                return;
            }
            case 3: {
                final MainActivity mainActivity = (MainActivity)owner;
                final DownloadFragment downloadFragment = (DownloadFragment)extra;
                final boolean keyboardHidden = MainActivity.keyboardPending;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(downloadFragment, "$downloadFragment");
                // The event is logged before the fragment state is checked, so it is recorded even
                // if nothing else happens.
                FirebaseAnalytics.getInstance(mainActivity).logEvent("more_menu_batch_delete_click", null);
                AppLogger.instance.logEvent(new LogEventMessage("more_menu_batch_delete_click", null));
                // Select-all runs only while the fragment is attached to an activity.
                if (downloadFragment.isAdded() && downloadFragment.getActivity() != null) {
                    final Function1 stateListener = downloadFragment.stateListener;
                    if (stateListener != null) {
                        // Signals the listener with true to switch on selection mode before every
                        // item is marked selected.
                        stateListener.invoke(true);
                    }
                    // Only the adapter of the page currently shown is affected. A page without an
                    // adapter is left alone.
                    final DownloadListAdapter adapter = downloadFragment.getCurrentPage().getAdapter();
                    if (adapter != null) {
                        adapter.setSelectAll(true);
                    }
                }
                return;
            }
            default: {
                final HighlightViewHolder highlightViewHolder = (HighlightViewHolder)owner;
                final View view2 = (View)extra;
                final int itemType = HighlightViewHolder.ITEM_TYPE;
                Intrinsics.checkNotNullParameter(highlightViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$itemView");
                final InsMediaLink highlight = highlightViewHolder.highlight;
                // Both the highlight and its URL are required. If either is null, the click does
                // nothing, including logging.
                if (highlight == null) {
                    return;
                }
                final String url = highlight.getUrl();
                if (url == null) {
                    return;
                }
                final Context context4 = view2.getContext();
                if (context4 != null) {
                    FirebaseAnalytics.getInstance(context4).logEvent("personal_story_highlight_item_click", (Bundle)null);
                    k_2.k("personal_story_highlight_item_click", null, AppLogger.instance);
                }
                final int defaultCode = HighlightDetailActivity.defaultCode;
                final Context context5 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                // The highlight is read again from the view holder, and a null result leaves the
                // title extra as null.
                final InsMediaLink highlight2 = highlightViewHolder.highlight;
                String code;
                if (highlight2 != null) {
                    code = highlight2.getCode();
                }
                else {
                    code = null;
                }
                final Intent intent = new Intent(context5, (Class)HighlightDetailActivity.class);
                // The URL is sent under the id key and the highlight's code under the title key.
                intent.putExtra("highlight_id", url);
                intent.putExtra("highlight_title", code);
                // Starts the activity from the item view's context.
                context5.startActivity(intent);
            }
        }
    }
}
