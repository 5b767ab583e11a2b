/*
 * Routes a click to one of eleven actions chosen by the kind given at construction, and each
 * action casts the stored target to the type it expects. Kinds 0 through 9 each have their own
 * branch and any other value falls to the privacy-policy dialog branch, so a target of the wrong
 * type for its kind fails at the cast. The branches open subscription management, start downloads
 * for the checked batch items, leave a profile feed, toggle the gallery preview overlay, stop a
 * test parse, open a file-operation dialog, open the DalvaLin recommendation, record visited
 * users, and close or acknowledge dialogs. Most branches report an analytics event before acting.
 */
package app.ui4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.k_2;
import androidx.lifecycle.MutableLiveData;

import app.ui5.BaseActivity;
import app.background.tasks.BatchTaskRunnable;
import billing.BillingManager;
import util.CollectionUtils;
import app.databinding.ErrorBaseBinding;
import app.databinding.ImageControlsBinding;
import app.databinding.ListBindingBase;
import app.databinding.PreviewLayoutBinding;
import app.dialog.DeleteConfirmDialog;
import app.dialog.FileOperationDialog;
import app.dialog.NewGuideDialog;
import app.dialog.PrivacyPolicyDialog;
import media.MediaDownloadHelper;
import app.batchdownload.ui.LogScheduleDownload;
import app.batchdownload.ui.LogScheduleParse;
import app.batchdownload.ui.LogUpdateItemPosition;
import app.ui3.PersonalFeedFragment;
import logging.AppLogger;
import app.insta.model.InsUserProfile;
import app.parse2.SoldeDex;
import app.common.SpUtils;
import app.dalvalin.DalvaLinController;
import config2.ServiceLocator;
import config2.VisitedUserRepo;
import reward.RewardManager;
import bean.TaskVO;
import app.download4.TaskViewHolder;
import app.download5.EventTracker;
import trigger.DownloadTriggerHolder;
import trigger.DownloadTriggerLog;
import app.qa.ui.UserViewHolder;
import app.util.AppHelpers;

import com.synerix.android.downloads.db.MediaInfoDatabase2;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.data.BatchBean;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.developer.TestParseActivity;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity;
import selnevia.instagram.video.downloader.photo.view.view.PreviewTopBar;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickHandler implements android.view.View.OnClickListener {
    /**
     * Receiver of the click; its runtime type must match what the branch for kind casts it to, for
     * example a BatchDownloadActivity for kind 1.
     */
    public final Object target;

    /**
     * Branch selector fixed at construction; values 0 through 9 pick a case and any other value
     * runs the privacy-policy dialog branch.
     */
    public final int kind;

    public ActionClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    // Dismisses the purchase warning first, then opens the store's subscription
                    // management page with the entitlement's product identifier as sku and the
                    // billing manager's package name as package, both appended without encoding.
                    PurchaseWarningDialog dialog = (PurchaseWarningDialog) target;
                    dialog.dismiss();
                    dialog.openUrl("https://play.google.com/store/account/subscriptions?sku="
                            + dialog.entitlements.getProduct_identifier()
                            + "&package=" + BillingManager.getInstance().packageName);
                    return;
                }
            case 1:
                {
                    BatchDownloadActivity activity = (BatchDownloadActivity) target;
                    // Records whether at least one checked bean was handled, so the title is reset
                    // only when something was scheduled or tracked.
                    boolean started = false;
                    // Each checked bean gets its own loading state, trigger callback, reward count
                    // and remaining-count refresh; with three checked beans recordDownload and
                    // updateRemainText each run three times while resetTitle runs once.
                    for (BatchBean bean : activity.getBatchItems()) {
                        if (bean.isChecked()) {
                            bean.setLoading(true);
                            // indexOf gives a negative position when the bean is not in the
                            // adapter's items; the position is logged either way, but no row is
                            // refreshed for a negative one.
                            int position = CollectionUtils.indexOf(bean, activity.getAdapter().items);
                            AppLogger logger = AppLogger.instance;
                            logger.log(new LogUpdateItemPosition(position));
                            if (position >= 0) {
                                activity.getAdapter().notifyItemChanged(position);
                            }
                            // A bean with no TaskVO has not been parsed yet. MySavedMediaActivity
                            // parses on App.executor; any other activity hands the URL and current
                            // link info to SoldeDex. The URL is the post's link (the node's
                            // title; its url is the thumbnail). A null URL schedules nothing, but
                            // the bean is still unchecked and counted below.
                            if (bean.getTaskVO() == null) {
                                // Not parsed yet: parse first
                                logger.log(LogScheduleParse.INSTANCE);
                                String url = bean.getTimelineDataNode().getTitle();
                                if (url != null) {
                                    if (activity instanceof MySavedMediaActivity) {
                                        App.executor.execute(new BatchTaskRunnable(1, bean, activity, url));
                                    } else {
                                        SoldeDex.scheduleParse(url, activity.getSourceName(), 6);
                                    }
                                }
                            } else {
                                TaskVO taskVO = bean.getTaskVO();
                                if (taskVO != null) {
                                    Collection linkInfoList = taskVO.linkInfoList;
                                    // A null or empty link list is replaced by a new list filled
                                    // from the media database rows for the media's source URL; a
                                    // non-empty list is left as it is.
                                    if (linkInfoList == null || linkInfoList.isEmpty()) {
                                        (taskVO.linkInfoList = new ArrayList<>())
                                                .addAll(MediaInfoDatabase2.Companion.getInstance(activity).mediaInfoDao()
                                                        .getLinkInfos(taskVO.mediaInfo.getSourceUrl()));
                                    }
                                    logger.log(LogScheduleDownload.INSTANCE);
                                    // The download parameters are built from the TaskVO after its
                                    // link list has been filled, so this call must stay after the
                                    // database lookup.
                                    EventTracker.track(taskVO, MediaDownloadHelper.buildParams(taskVO));
                                }
                            }
                            // Every processed bean is unchecked, including one whose URL was null
                            // and got nothing scheduled, so the next click does not process it
                            // again.
                            bean.setChecked(false);
                            // The trigger hook is a shared static callback; when none is
                            // registered it is skipped and only the trigger log entry is written.
                            Function0<Unit> action = DownloadTriggerHolder.action;
                            if (action != null) {
                                action.invoke();
                            }
                            logger.log(DownloadTriggerLog.INSTANCE);
                            RewardManager.Companion.getInstance().recordDownload();
                            activity.updateRemainText();
                            started = true;
                        }
                    }
                    if (started) {
                        activity.resetTitle();
                    }
                    // clearSelection runs even when no bean was checked.
                    activity.clearSelection();
                    return;
                }
            case 2:
                {
                    PersonalFeedFragment fragment = (PersonalFeedFragment) target;
                    // A known username is sent back to the calling activity as a profile URL in
                    // the jumpUrl extra with result code 16, and then the hosting activity
                    // finishes.
                    String username = fragment.getUsername();
                    // Set to Unit only when an activity was finished; a missing username or a
                    // fragment no longer attached to an activity leaves it null, which leads to
                    // hiding the network error view.
                    Unit result;
                    if (username != null) {
                        Intent intent = new Intent();
                        intent.putExtra("jumpUrl", "https://www.instagram.com/" + username + "/");
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.setResult(16, intent);
                        }
                        Activity activity1 = fragment.getActivity();
                        if (activity1 != null) {
                            activity1.finish();
                            result = Unit.INSTANCE;
                        } else {
                            result = null;
                        }
                    } else {
                        result = null;
                    }
                    // Nothing to open: hide the network error view
                    if (result == null) {
                        View errorLayout = null;
                        // Any link of the binding chain may be null, and a null anywhere leaves
                        // the error view untouched.
                        ListBindingBase binding = fragment.binding;
                        if (binding != null) {
                            ErrorBaseBinding errorBinding = binding.networkErrorInclude;
                            if (errorBinding != null) {
                                errorLayout = errorBinding.errorLayout;
                            }
                        }
                        if (errorLayout != null) {
                            errorLayout.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Toggles the preview overlay: when the user layout is visible the overlay is
                    // hidden; otherwise it is shown again, with some parts depending on the state
                    // of other views.
                    PostGalleryDetailActivity activity = (PostGalleryDetailActivity) target;
                    View indicatorLayout = null;
                    PreviewLayoutBinding binding1 = activity.getBinding();
                    if (binding1 != null) {
                        View userLayout = binding1.userLayout;
                        // Overlay shown: hide it
                        if (userLayout != null && userLayout.getVisibility() == View.VISIBLE) {
                            // The binding is fetched again for each view and each fetch is
                            // null-checked, so a missing binding or sub-view skips only that view.
                            PreviewLayoutBinding binding2 = activity.getBinding();
                            View userLayout1;
                            if (binding2 != null) {
                                userLayout1 = binding2.userLayout;
                            } else {
                                userLayout1 = null;
                            }
                            if (userLayout1 != null) {
                                userLayout1.setVisibility(View.GONE);
                            }
                            PreviewLayoutBinding binding3 = activity.getBinding();
                            PreviewTopBar bar;
                            ImageControlsBinding barBinding;
                            View rootLayout;
                            if (binding3 != null && (bar = binding3.previewTopBar) != null
                                    && (barBinding = bar.getBinding()) != null) {
                                rootLayout = barBinding.rootLayout;
                            } else {
                                rootLayout = null;
                            }
                            if (rootLayout != null) {
                                rootLayout.setVisibility(View.GONE);
                            }
                            PreviewLayoutBinding binding4 = activity.getBinding();
                            PreviewTopBar bar1;
                            ImageControlsBinding barBinding1;
                            ImageView mainImage;
                            if (binding4 != null && (bar1 = binding4.previewTopBar) != null
                                    && (barBinding1 = bar1.getBinding()) != null) {
                                mainImage = barBinding1.mainImage;
                            } else {
                                mainImage = null;
                            }
                            if (mainImage != null) {
                                mainImage.setVisibility(View.GONE);
                            }
                            PreviewLayoutBinding binding5 = activity.getBinding();
                            if (binding5 != null) {
                                indicatorLayout = binding5.indicatorLayout;
                            }
                            if (indicatorLayout == null) {
                                return;
                            }
                            // With the user layout, top bar and main image hidden, the page
                            // indicator is shown in their place.
                            indicatorLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Reached when the binding is null or the user layout is not visible; the user
                    // layout and the main image are shown again.
                    PreviewLayoutBinding binding2 = activity.getBinding();
                    View userLayout;
                    if (binding2 != null) {
                        userLayout = binding2.userLayout;
                    } else {
                        userLayout = null;
                    }
                    if (userLayout != null) {
                        userLayout.setVisibility(View.VISIBLE);
                    }
                    PreviewLayoutBinding binding3 = activity.getBinding();
                    if (binding3 != null) {
                        View downloadView = binding3.downloadView;
                        // The top bar's root is shown again only while the download view is gone;
                        // while the download view is visible the bar stays as it is.
                        if (downloadView != null && downloadView.getVisibility() == View.GONE) {
                            PreviewLayoutBinding binding4 = activity.getBinding();
                            PreviewTopBar bar;
                            ImageControlsBinding barBinding;
                            View rootLayout;
                            if (binding4 != null && (bar = binding4.previewTopBar) != null
                                    && (barBinding = bar.getBinding()) != null) {
                                rootLayout = barBinding.rootLayout;
                            } else {
                                rootLayout = null;
                            }
                            if (rootLayout != null) {
                                rootLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    PreviewLayoutBinding binding4 = activity.getBinding();
                    PreviewTopBar bar;
                    ImageControlsBinding barBinding;
                    ImageView mainImage;
                    if (binding4 != null && (bar = binding4.previewTopBar) != null
                            && (barBinding = bar.getBinding()) != null) {
                        mainImage = barBinding.mainImage;
                    } else {
                        mainImage = null;
                    }
                    if (mainImage != null) {
                        mainImage.setVisibility(View.VISIBLE);
                    }
                    PreviewLayoutBinding binding5 = activity.getBinding();
                    if (binding5 != null) {
                        TextView foldText = binding5.foldText;
                        // The indicator is shown when the caption is limited to two lines and
                        // hidden for any other line limit.
                        if (foldText != null && foldText.getMaxLines() == 2) {
                            PreviewLayoutBinding binding6 = activity.getBinding();
                            if (binding6 != null) {
                                indicatorLayout = binding6.indicatorLayout;
                            }
                            if (indicatorLayout == null) {
                                return;
                            }
                            indicatorLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    PreviewLayoutBinding binding6 = activity.getBinding();
                    if (binding6 != null) {
                        indicatorLayout = binding6.indicatorLayout;
                    }
                    if (indicatorLayout != null) {
                        indicatorLayout.setVisibility(View.GONE);
                    }
                    return;
                }
            case 4:
                {
                    TestParseActivity activity = (TestParseActivity) target;
                    // Clears the parsing flag before refreshing the statistics.
                    activity.setParsing(false);
                    activity.updateStats();
                    return;
                }
            case 5:
                {
                    TaskViewHolder holder = (TaskViewHolder) target;
                    Context context = view.getContext();
                    // The event carries the holder's layout style as display_type and its sort
                    // type as sort_type; either may be null and goes into the bundle as it is.
                    Pair[] pairs = new Pair[2];
                    String layoutStyle = holder.layoutStyle;
                    pairs[0] = new Pair<>("display_type", layoutStyle);
                    String sortType = holder.sortType;
                    pairs[1] = new Pair<>("sort_type", sortType);
                    Bundle bundle = AppHelpers.toBundle(pairs);
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("ins_download_more", bundle);
                        k_2.k("ins_download_more", bundle, AppLogger.instance);
                    }
                    TaskVO boundTask = holder.boundTask;
                    // Without a bound task the click is only logged; otherwise a
                    // FileOperationDialog for that task, with an ItemClickAction tied to this
                    // holder and view, is passed to s_2.T.
                    if (boundTask != null) {
                        Context context1 = view.getContext();
                        TaskViewHolder.ItemClickAction action = new TaskViewHolder.ItemClickAction(holder, view);
                        s_2.T(new FileOperationDialog(context1, boundTask, action));
                    }
                    return;
                }
            case 6:
                {
                    DalvaLinController controller = (DalvaLinController) target;
                    // The event is logged only while the controller has an activity, but
                    // openZenroTo runs with the current task either way.
                    DalvaLinActivity activity = controller.activity;
                    if (activity != null) {
                        FirebaseAnalytics.getInstance(activity).logEvent("download_recommend_click_media", null);
                        k_2.k("download_recommend_click_media", null, AppLogger.instance);
                    }
                    controller.openZenroTo(controller.currentTask);
                    return;
                }
            case 7:
                {
                    UserViewHolder holder = (UserViewHolder) target;
                    // A holder with no item ignores the click; otherwise the item callback runs
                    // first and the page-specific bookkeeping follows.
                    InsUserProfile item = holder.getItem();
                    if (item != null) {
                        holder.getOnItemClick().invoke(item);
                        String fromPage = holder.getFromPage();
                        // areEqual accepts null, so a null fromPage matches neither page and only
                        // the item callback runs.
                        if (Intrinsics.areEqual(fromPage, "frequent")) {
                            Context context = view.getContext();
                            if (context != null) {
                                FirebaseAnalytics.getInstance(context).logEvent("visit_click", null);
                                k_2.k("visit_click", null, AppLogger.instance);
                            }
                            VisitedUserRepo repo = ServiceLocator.INSTANCE.getVisitedUserRepo();
                            String userName = item.userName;
                            if (userName == null) {
                                // A missing user name is stored as an empty string, so repeated
                                // clicks on nameless users keep a single empty entry.
                                userName = "";
                            }
                            MutableLiveData<ArrayList<String>> visitedUserNames = repo.getVisitedUserNamesLiveData();
                            // The list read here is the LiveData's current value and is changed in
                            // place before being posted back; a new list is used when none exists
                            // yet.
                            ArrayList<String> list = visitedUserNames.getValue();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Remember the visited user, keeping at most 100 entries
                            if (!list.contains(userName)) {
                                list.add(userName);
                                if (list.size() > 100) {
                                    // Removing index 0 drops the oldest name: with 100 stored
                                    // names, adding a new one makes 101, and the first is removed,
                                    // leaving 100.
                                    list.remove(0);
                                }
                                // The list is posted and saved as JSON under visited_user_names
                                // only when a new name was added; a name already present is
                                // neither moved nor saved again.
                                visitedUserNames.postValue(list);
                                String json = new Gson().toJson(list);
                                SpUtils.putString(repo.getContext(), "visited_user_names", json);
                            }
                        } else if (Intrinsics.areEqual(fromPage, "search") && holder.getBindingAdapterPosition() == 0) {
                            VisitedUserRepo repo = ServiceLocator.INSTANCE.getVisitedUserRepo();
                            SpUtils.putBoolean(repo.getContext(), "is_search_first_user_visited", true);
                            holder.getWhiteDot().setVisibility(View.GONE);
                            holder.getRedDot().setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            case 8:
                {
                    Dialog dialog = (DeleteConfirmDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 9:
                {
                    NewGuideDialog dialog = (NewGuideDialog) target;
                    // The event needs the application instance; when it is null the event is
                    // skipped but the dialog still closes.
                    App app = App.instance;
                    if (app != null) {
                        FirebaseAnalytics.getInstance(app).logEvent("guide_dialog_got", null);
                        k_2.k("guide_dialog_got", null, AppLogger.instance);
                    }
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) target;
                    // Both events are logged with the dialog's activity and are skipped together
                    // when it is null; then a long toast with the terms message is passed to
                    // s_2.U.
                    BaseActivity activity = dialog.activity;
                    if (activity != null) {
                        FirebaseAnalytics.getInstance(activity).logEvent("action_chick_wait", null);
                        k_2.k("action_chick_wait", null, AppLogger.instance);
                    }
                    if (activity != null) {
                        FirebaseAnalytics.getInstance(activity).logEvent("chick_wait", null);
                        k_2.k("chick_wait", null, AppLogger.instance);
                    }
                    Toast toast = Toast.makeText(activity, R.string.according_to_our_terms_and_policies, Toast.LENGTH_LONG);
                    s_2.U(toast);
                    return;
                }
        }
    }
}
