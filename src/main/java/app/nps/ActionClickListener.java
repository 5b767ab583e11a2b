/*
 * Routes clicks from many unrelated screens through one listener class. The constructor stores a
 * target object and an integer action code, and onClick switches on that code, casts the target to
 * the type that branch expects and runs that screen's click behaviour. Branches dismiss dialogs,
 * open login, settings or privacy screens, gate and start a media download, and start a weekly
 * subscription purchase. The code and the target type must agree when the listener is built,
 * because a mismatch only shows up at click time as a ClassCastException.
 */
package app.nps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.k_2;
import androidx.fragment.app.FragmentActivity;

import app.personal.list.MediaListAdapter;

import app.databinding.PreviewLayoutBinding;
import app.dialog.LoginInsNoticeDialog;
import app.dialog.MediaSelectDialog;
import interstitial.AdManager;
import app.dalvalin.NoLoginSection;
import app.firebase.PurchaseListener;
import app.privacy.PrivacyManager;
import app.vip.VipDiscountDialog;
import app.vip.OpenMemberCenterAction;

import billing.BillingManager;

import com.android.billingclient.api.SkuDetails;
import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.liulishuo.okdownload.StatusUtil;


import download2.DownloadStore2;

import kotlin.Unit;

import media.MediaDownloadHelper;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity;
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.playcontrol.StyledPlayerControlView;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import listeners.LoginPolicyView;

import logging.AppLogger;

import permissions.StoragePermissions;

import reward.RewardManager;

import storage.StorageAccess;

import bean.TaskVO;

import kotlin.jvm.internal.Intrinsics;

import topics.TopicsPreferencesDialog;

import app.download5.EventTracker;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch; codes 0 to 11 have their own cases, and any other value, negative
     * ones included, falls to the purchase branch.
     */
    public final int action;
    /**
     * The object the chosen branch acts on. Its runtime type must be the one that branch casts to.
     */
    public final Object target;

    /**
     * Nothing is checked here; a null target or a wrong type fails only when the view is clicked.
     */
    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is ignored; each branch works only on target and returns as soon as its
     * work is done.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                NpsDialog npsDialog = (NpsDialog) obj;
                // The Kotlin null check throws if the target is null, before dismiss is reached;
                // most branches repeat this check after their cast.
                Intrinsics.checkNotNullParameter(npsDialog, "this$0");
                npsDialog.dismiss();
                return;
            case 1:
                BatchDownloadActivity batchDownloadActivity = (BatchDownloadActivity) obj;
                Intrinsics.checkNotNullParameter(batchDownloadActivity, "this$0");
                RewardManager.Companion.getInstance();
                // The dialog is tagged with "add" and the activity's source name, and
                // BatchRefreshAction is passed as its callback.
                s_2.T(RewardManager.createWatchDialog(batchDownloadActivity, "add", batchDownloadActivity.getSourceName(), new selnevia.instagram.video.downloader.photo.batch.BatchRefreshAction(batchDownloadActivity)));
                return;
            case 2:
                PersonalFeedActivity personalFeedActivity = (PersonalFeedActivity) obj;
                Intrinsics.checkNotNullParameter(personalFeedActivity, "this$0");
                personalFeedActivity.exitSelectionMode();
                // Selection mode is left first, then the title is reset with a count of 0.
                personalFeedActivity.setSelectionTitle(0);
                return;
            case 3:
                PostGalleryDetailActivity postGalleryDetailActivity = (PostGalleryDetailActivity) obj;
                Intrinsics.checkNotNullParameter(postGalleryDetailActivity, "this$0");
                // When storage needs no runtime permission, the per-permission loop is skipped
                // entirely.
                boolean storageReady = StorageAccess.isPermissionFree();
                boolean missing = false;
                if (!storageReady) {
                    // Any missing storage permission sends the user back to the main screen.
                    String[] permissions = StoragePermissions.storagePermissions;
                    int index = 0;
                    // Only the first two entries of storagePermissions are checked, so that array
                    // must hold at least two elements or indexing throws.
                    while (index < 2) {
                        String permission = permissions[index];
                        // A result other than PackageManager.PERMISSION_GRANTED counts as
                        // missing.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(postGalleryDetailActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                            missing = true;
                            break;
                        }
                        index++;
                    }
                    if (missing) {
                        postGalleryDetailActivity.startActivity(new Intent(postGalleryDetailActivity, MainActivity.class));
                        // The detail screen finishes after starting the main screen, so going back
                        // does not return to it.
                        postGalleryDetailActivity.finish();
                        return;
                    }
                }
                // Batch downloads without ad-free access need a remaining reward first.
                if (postGalleryDetailActivity.isBatch()) {
                    AdManager.INSTANCE.getClass();
                    // Example: not ad-free with a reward count of 0 opens the watch dialog and
                    // stops; a count of 1 goes on to the download below.
                    if (!AdManager.isAdFree() && RewardManager.Companion.getInstance().getRewardCount() <= 0) {
                        RewardManager.Companion.getInstance();
                        s_2.T(RewardManager.createWatchDialog(postGalleryDetailActivity, "detail", postGalleryDetailActivity.getFrom(), new PostGalleryDetailActivity.DownloadCountRefreshCallback(postGalleryDetailActivity)));
                        return;
                    }
                }
                // With no gallery task, the click does nothing.
                TaskVO taskVO = postGalleryDetailActivity.getGallery();
                if (taskVO != null) {
                    AdManager.INSTANCE.getClass();
                    // A task that is already COMPLETED is neither restarted nor charged against
                    // the reward count.
                    if (AdManager.getDownloadStatus(postGalleryDetailActivity, taskVO) != StatusUtil.Status.COMPLETED) {
                        postGalleryDetailActivity.setDownloadButtonVisible(false);
                        PreviewLayoutBinding binding = postGalleryDetailActivity.getBinding();
                        // A null binding is tolerated; the progress ring and the mask are simply
                        // not shown.
                        View progressView = binding != null ? binding.ringProgressBar : null;
                        if (progressView != null) {
                            // The progress view and the mask are shown while
                            // the task runs.
                            progressView.setVisibility(View.VISIBLE);
                        }
                        PreviewLayoutBinding binding2 = postGalleryDetailActivity.getBinding();
                        View overlayView = binding2 != null ? binding2.maskView : null;
                        if (overlayView != null) {
                            overlayView.setVisibility(View.VISIBLE);
                        }
                        // The task is queued and its source URL is recorded in detailUrls before
                        // the download is tracked.
                        DownloadStore2.addTask(postGalleryDetailActivity, taskVO);
                        DownloadStore2.detailUrls.add(taskVO.mediaInfo.source);
                        HashMap<String, Object> map = EventTracker.extraParams;
                        EventTracker.trackDownload(taskVO, MediaDownloadHelper.buildInfo(taskVO));
                        // Only the "explore" and "trending" sources log a start event; any other
                        // source skips analytics but still downloads.
                        if (Intrinsics.areEqual(postGalleryDetailActivity.getFrom(), "explore")) {
                            App app = App.instance;
                            Bundle bundle = taskVO.getExtras();
                            // If the app instance is null, the event is skipped, but the download
                            // and the reward consumption still happen.
                            if (app != null) {
                                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(app);
                                firebaseAnalytics.logEvent("explore_download_start", bundle);
                                k_2.k("explore_download_start", bundle, AppLogger.INSTANCE);
                            }
                        } else if (Intrinsics.areEqual(postGalleryDetailActivity.getFrom(), "trending")) {
                            App app2 = App.instance;
                            Bundle bundle2 = taskVO.getExtras();
                            if (app2 != null) {
                                FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(app2);
                                firebaseAnalytics2.logEvent("trending_download_start", bundle2);
                                k_2.k("trending_download_start", bundle2, AppLogger.INSTANCE);
                            }
                        }
                        // consume runs for every download started here, whether or not it is a
                        // batch and whether or not the user is ad-free. updateRemainDownloads then
                        // refreshes the remaining count.
                        RewardManager.Companion.getInstance().consume();
                        postGalleryDetailActivity.updateRemainDownloads();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                NoLoginSection noLoginSection = (NoLoginSection) obj;
                Intrinsics.checkNotNullParameter(noLoginSection, "this$0");
                DalvaLinActivity dalvaLinActivity = noLoginSection.activity;
                // The analytics event needs a non-null activity, but the login screen is started
                // below even when the activity is null.
                if (dalvaLinActivity != null) {
                    FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(dalvaLinActivity);
                    firebaseAnalytics3.logEvent("download_recommend_click_login", null);
                    k_2.k("download_recommend_click_login", null, AppLogger.INSTANCE);
                }
                // Both login branches pass the same "DownloadComplete" source tag, with null and
                // false as the other arguments.
                LoginActivity.LoginLauncher.INSTANCE.start(dalvaLinActivity, null, "DownloadComplete", false);
                return;
            case 5:
                LoginPolicyView loginPolicyView = (LoginPolicyView) obj;
                Intrinsics.checkNotNullParameter(loginPolicyView, "this$0");
                LoginActivity.LoginLauncher.INSTANCE.start(loginPolicyView.activity, null, "DownloadComplete", false);
                return;
            case 6:
                // The player control view's own static handler does the work, and no null check is
                // made here.
                StyledPlayerControlView.onControlClick((StyledPlayerControlView) obj);
                return;
            case 7:
                ((MediaListAdapter.ItemViewHolder) obj).toggleSelection(null);
                return;
            case 8:
                TopicsPreferencesDialog topicsPreferencesDialog = (TopicsPreferencesDialog) obj;
                Intrinsics.checkNotNullParameter(topicsPreferencesDialog, "this$0");
                s_2.n(topicsPreferencesDialog);
                return;
            case 9:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                int requestInterval = SettingsActivity.REQUEST_INTERVAL;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // Opens the privacy management screen on top of the settings screen.
                settingsActivity.startActivity(new Intent(settingsActivity, PrivacyManageActivity.class));
                return;
            case 10:
                LoginInsNoticeDialog loginInsNoticeDialog = (LoginInsNoticeDialog) obj;
                Intrinsics.checkNotNullParameter(loginInsNoticeDialog, "this$0");
                loginInsNoticeDialog.dismiss();
                return;
            case 11:
                MediaSelectDialog mediaSelectDialog = (MediaSelectDialog) obj;
                int defaultPosition = MediaSelectDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(mediaSelectDialog, "this$0");
                mediaSelectDialog.dismiss();
                return;
            default:
                VipDiscountDialog vipDiscountDialog = (VipDiscountDialog) obj;
                Intrinsics.checkNotNullParameter(vipDiscountDialog, "this$0");
                // Linear search of the cached SKU details for the product id "remove_ads_weekly";
                // the first match wins.
                Object match = null;
                List<SkuDetails> skuList = BillingManager.getInstance().skuRepository.getSkuDetails();
                // A null list or no matching SKU makes the click do nothing.
                if (skuList != null) {
                    Iterator it = ((Iterable) skuList).iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((SkuDetails) next).getSku(), "remove_ads_weekly")) {
                            match = next;
                            break;
                        }
                    }
                }
                SkuDetails skuDetails = (SkuDetails) match;
                if (skuDetails != null) {
                    String sku = skuDetails.getSku();
                    Intrinsics.checkNotNullExpressionValue(sku, "getSku(...)");
                    // The purchase listener is tagged "LimitWeek", and OpenMemberCenterAction for
                    // this dialog is its completion action.
                    PurchaseListener purchaseListener = new PurchaseListener("LimitWeek", new OpenMemberCenterAction(vipDiscountDialog));
                    FragmentActivity activity2 = vipDiscountDialog.getActivity();
                    // The discount-buy event is logged only while the dialog is attached to an
                    // activity.
                    if (activity2 != null) {
                        FirebaseAnalytics.getInstance(activity2).logEvent("vip_discount_week_buy", null);
                        k_2.k("vip_discount_week_buy", null, AppLogger.INSTANCE);
                    }
                    // A detached dialog throws here, so vip_subscribe is never logged and no
                    // purchase is launched without an activity.
                    Intrinsics.checkNotNullParameter(activity2, "context");
                    // Example bundle: from = "LimitWeek", product_id = "remove_ads_weekly".
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("from", "LimitWeek");
                    bundle3.putString("product_id", sku);
                    Unit unit = Unit.INSTANCE;
                    FirebaseAnalytics.getInstance(activity2).logEvent("vip_subscribe", bundle3);
                    k_2.k("vip_subscribe", bundle3, AppLogger.INSTANCE);
                    // The listener is stored in the static BillingManager field, replacing any
                    // earlier one, and is given the SKU before launchPurchase is called.
                    BillingManager.purchaseListener = purchaseListener;
                    purchaseListener.productId = sku;
                    BillingManager.launchPurchase(activity2, skuDetails);
                    return;
                }
                return;
        }
    }
}
