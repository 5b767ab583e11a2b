/*
 * Routes click events from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer kind; onClick switches on kind, casts target to the type that case
 * expects and runs that screen's action. Kinds 0 to 8 each have their own case, and every other
 * value falls to the default, which expects a VipFestivalDialog. A target of the wrong type fails
 * with ClassCastException only when the view is clicked. The listener keeps no state of its own.
 * Each case acts on its target and on app-wide singletons such as RewardManager, AudioExtractor,
 * DownloadManager, DownloadStore2 and BillingManager.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.k_2;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.SkuDetails;
import com.applovin.exoplayer2.l.b0_2;
import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity.DownloadCountRefresher;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.ui5.BaseActivity;
import app.dialog.ChooseDownloadFolderDialog;
import app.dialog.LoginInvalidationDialog;
import app.discover.TopicFragment;
import app.download4.TaskViewHolder;
import app.download4.TaskViewHolder.SelectionChangeAction;
import app.firebase.PurchaseListener;
import app.home2.BrowserFragment;
import app.zenroto.PreviewItemSource;
import app.util4.LogEventMessage;
import app.vip.MemberCenterLauncher;
import app.vip.VipFestivalDialog;
import billing.BillingManager;
import androidx.core.content.ContextCompat;
import download.AudioExtractor;
import download.ExtractResult;
import download2.DownloadManager;
import download2.DownloadStore2;
import downloads.db.DownloadInfo;
import drawer.MainTabsController;
import drawer2.DrawerHeaderAdapter;
import listeners.PersonalAddTimesAction;
import listeners.PersonalItemsBase;
import logging.AppLogger;
import media.MediaDownloadHelper;
import permissions.StoragePermissions;
import reward.RewardManager;
import storage.StorageAccess;
import bean.TaskVO;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick and is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * The object the action works on; its runtime type must match the cast in the branch that kind
     * selects.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case checks its cast target with the Kotlin intrinsic, which throws on null, before
        // doing any work.
        switch (kind) {
            case 0: {
                // Kind 0 handles the confirm button of the storage permission screen.
                StoragePermissionActivity activity = (StoragePermissionActivity) target;
                int defaultCode = StoragePermissionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With all-files access already granted, the per-permission check is skipped and
                // the screen finishes with RESULT_OK.
                if (StorageAccess.isPermissionFree()) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    String[] permissions = StoragePermissions.storagePermissions;
                    int length = permissions.length;
                    String denied = null;
                    int index = 0;
                    // Find the first permission that has not been granted yet
                    while (true) {
                        if (index < length) {
                            String permission = permissions[index];
                            // Stops at the first permission that is not granted. For example, with
                            // two permissions where only the second is missing, index reaches 1
                            // and denied holds the second entry.
                            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                                denied = permission;
                                break;
                            }
                            index++;
                        } else {
                            break;
                        }
                    }
                    if (denied != null) {
                        // The whole permission array is requested, not just the denied entry. The
                        // break leaves the switch before finish runs, so the screen stays open
                        // while the system permission dialog is shown.
                        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1);
                        break;
                    } else {
                        // Every listed permission is already granted, so the outcome matches the
                        // all-files-access path.
                        activity.setResult(Activity.RESULT_OK);
                    }
                }
                // Reached only on the RESULT_OK paths; the request path has already left the
                // switch.
                activity.finish();
            }
            break;
            case 1: {
                // Kind 1 offers a rewarded video on the gallery detail screen to add downloads.
                PostGalleryDetailActivity activity = (PostGalleryDetailActivity) target;
                int noneFlag = PostGalleryDetailActivity.NONE_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Calls consume on the shared reward holder, then builds the watch dialog with
                // source "add", the activity's origin and a DownloadCountRefresher bound to this
                // activity, and passes the dialog to s_2.T.
                RewardManager.holder.consume();
                s_2.T(RewardManager.createWatchDialog(activity, "add", activity.getFrom(), new DownloadCountRefresher(activity)));
            }
            break;
            case 2: {
                // Kind 2 handles the retry button on a download task row.
                TaskViewHolder holder = (TaskViewHolder) target;
                int none = TaskViewHolder.NONE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                TaskVO task = holder.boundTask;
                // With no task bound to the row, the click does nothing.
                if (task != null) {
                    // The retry button is hidden as soon as a retry begins, for
                    // audio and other media alike.
                    holder.downloadAgainButton.setVisibility(View.GONE);
                    DownloadInfo downloadInfo = task.getMediaInfo();
                    // Audio entries are re-extracted through AudioExtractor and tracked by
                    // downloadInfo's key. Every other media type is downloaded again instead.
                    if (Intrinsics.areEqual(downloadInfo.getMediaType(), "audio")) {
                        ConcurrentHashMap<String, ExtractResult> tasks = AudioExtractor.INSTANCE.getTasks();
                        SelectionChangeAction callback = new SelectionChangeAction(holder, task);
                        String downloadKey = downloadInfo.getKey();
                        // A null key skips both the toast and the extraction, and the retry button
                        // stays hidden.
                        if (downloadKey != null) {
                            ExtractResult state = AudioExtractor.INSTANCE.getTasks().get(downloadKey);
                            // 4097: extraction already running for this key
                            if (state != null && state.getCode() == 4097) {
                                App app = App.instance;
                                Intrinsics.checkNotNull(app);
                                // The toast is skipped only when the context is an Activity that
                                // is finishing.
                                if (!((Object) app instanceof Activity) || !((Activity) (Object) app).isFinishing()) {
                                    Toast makeText = Toast.makeText(app, R.string.extracting, Toast.LENGTH_SHORT);
                                    Intrinsics.checkNotNullExpressionValue(makeText, "makeText(...)");
                                    s_2.U(makeText);
                                }
                                // Reports FALSE to the row callback and starts nothing, because
                                // extraction for this key is already running.
                                callback.invoke(Boolean.FALSE, null);
                            } else {
                                App app2 = App.instance;
                                Intrinsics.checkNotNull(app2);
                                if (!((Object) app2 instanceof Activity) || !((Activity) (Object) app2).isFinishing()) {
                                    Toast makeText2 = Toast.makeText(app2, R.string.start_extract, Toast.LENGTH_SHORT);
                                    Intrinsics.checkNotNullExpressionValue(makeText2, "makeText(...)");
                                    s_2.U(makeText2);
                                }
                                // Publishes the task as the selected one before extraction starts,
                                // so anything observing getSelectedTask sees which task is active.
                                // The callback later receives the outcome.
                                DownloadStore2.INSTANCE.getSelectedTask().setValue(task);
                                AudioExtractor.INSTANCE.runExtraction(task, R.string.complete_extract, callback);
                            }
                        }
                    } else {
                        // Non-audio media go through DownloadManager under a
                        // key built by MediaDownloadHelper, not downloadInfo.key.
                        holder.ringProgress.setVisibility(View.VISIBLE);
                        DownloadManager.Companion companion2 = DownloadManager.Companion;
                        Context context = v.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        DownloadManager downloadManager = companion2.getInstance(context);
                        String buildKey = MediaDownloadHelper.buildKey(task);
                        // The progress ring was made visible just before this call, taking the
                        // place of the hidden retry button.
                        downloadManager.startDownload(task, buildKey);
                    }
                }
            }
            break;
            case 3: {
                ZenroToActivity activity = (ZenroToActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            break;
            case 4: {
                // Kind 4 handles the "add times" button on the personal page.
                PersonalActivity activity = (PersonalActivity) target;
                PersonalItemsBase personalItemsBase = PersonalActivity.pendingLoadFactory;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The same analytics bundle goes both to Firebase and to the app's log bus.
                Bundle bundle = activity.getAnalyticsBundle();
                FirebaseAnalytics.getInstance(activity).logEvent("personal_add_times_click", bundle);
                k_2.k("personal_add_times_click", bundle, AppLogger.bus);
                RewardManager.holder.consume();
                String fromTag = activity.getFromTag();
                // A null from tag is sent as "post_tab". For example, a page opened with no tag
                // gives the watch dialog source "add" and origin "post_tab".
                s_2.T(RewardManager.createWatchDialog(activity, "add", fromTag == null ? "post_tab" : fromTag, new PersonalAddTimesAction(activity)));
            }
            break;
            case 5: {
                // Kind 5 fetches the folder-chooser dialog from the activity's batchLazy holder,
                // casts it and calls logAndShow.
                SettingsActivity activity = (SettingsActivity) target;
                int initialState = SettingsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ChooseDownloadFolderDialog) activity.batchLazy.getValue()).logAndShow();
            }
            break;
            case 6: {
                // Kind 6 handles the bottom-navigation browser button.
                MainTabsController navigator = (MainTabsController) target;
                Intrinsics.checkNotNullParameter(navigator, "this$0");
                TopicFragment topicFragment = navigator.getSelectedTab();
                BrowserFragment browserFragment = navigator.getBrowser();
                // Tapping the tab that is already selected does nothing, so no duplicate event is
                // logged. When the controller has no activity, only the event is skipped and the
                // tab still switches.
                if (!Intrinsics.areEqual(topicFragment, browserFragment)) {
                    navigator.setSelectedTab(browserFragment);
                    MainActivity mainActivity = navigator.getActivity();
                    if (mainActivity != null) {
                        FirebaseAnalytics.getInstance(mainActivity).logEvent("main_click_nav_browser", null);
                        k_2.k("main_click_nav_browser", null, AppLogger.bus);
                    }
                    // selectTab and updateTabs run after selectedTab is set, so both act on the
                    // browser fragment.
                    navigator.selectTab(true);
                    navigator.updateTabs();
                }
            }
            break;
            case 7: {
                // Kind 7 handles the OK button of the login invalidation dialog.
                LoginInvalidationDialog dialog = (LoginInvalidationDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                LoginInvalidationDialog.ResultListener confirmListener = dialog.getListener();
                if (confirmListener != null) {
                    // The listener receives the dialog text before the dialog is dismissed. With
                    // no listener set, only the event and the dismissal happen.
                    confirmListener.onResult(dialog.getText());
                }
                Context context = dialog.getContext();
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("click_login_invalidation_ok", null);
                    k_2.k("click_login_invalidation_ok", null, AppLogger.bus);
                }
                dialog.dismiss();
            }
            break;
            case 8: {
                // Kind 8 handles the account entry in the drawer header.
                DrawerHeaderAdapter adapter = (DrawerHeaderAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                BaseActivity baseActivity = adapter.activity;
                if (baseActivity != null) {
                    FirebaseAnalytics.getInstance(baseActivity).logEvent("setting_click_account", null);
                    k_2.k("setting_click_account", null, AppLogger.bus);
                }
                // Starts the account screen with source "Setting", then runs the adapter's
                // loginCallback.
                AccountActivity.IntentLauncher2.start(baseActivity, null, "Setting");
                adapter.loginCallback.invoke();
            }
            break;
            default: {
                // The default kind handles the buy button of the festival offer dialog.
                VipFestivalDialog dialog = (VipFestivalDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Searches the billing client's SKU list in order for "remove_ads_yearly_offer". A
                // null list or no match leaves skuDetails null, and the click then does nothing.
                List<SkuDetails> skuDetailsList = BillingManager.getInstance().client.getSkuDetailsList();
                SkuDetails skuDetails = null;
                if (skuDetailsList != null) {
                    Iterator<SkuDetails> it = skuDetailsList.iterator();
                    while (it.hasNext()) {
                        SkuDetails next = it.next();
                        if (Intrinsics.areEqual(next.getSku(), "remove_ads_yearly_offer")) {
                            skuDetails = next;
                            break;
                        }
                    }
                }
                if (skuDetails != null) {
                    String sku = skuDetails.getSku();
                    Intrinsics.checkNotNullExpressionValue(sku, "getSku(...)");
                    // The purchase listener is tagged "LimitFestival", with a MemberCenterLauncher
                    // bound to this dialog as its follow-up.
                    PurchaseListener purchaseListener = new PurchaseListener("LimitFestival", new MemberCenterLauncher(dialog));
                    FragmentActivity context = dialog.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "LimitFestival");
                    bundle.putString("product_id", sku);
                    Unit unit = Unit.INSTANCE;
                    // vip_subscribe goes to Firebase and to the bus with the source and the
                    // product id. A second event, vip_discount_festival_buy, is then posted as
                    // well.
                    FirebaseAnalytics.getInstance(context).logEvent("vip_subscribe", bundle);
                    AppLogger.bus.post(new LogEventMessage("vip_subscribe", bundle));
                    AppLogger.bus.post(b0_2.f(FirebaseAnalytics.getInstance(context), "vip_discount_festival_buy", null,
                            "vip_discount_festival_buy", null));
                    // The listener is stored in BillingManager's static field and given the SKU
                    // before launchPurchase is called, so it is in place when the flow starts. A
                    // later purchase from anywhere replaces it.
                    BillingManager.purchaseListener = purchaseListener;
                    purchaseListener.productId = sku;
                    BillingManager.launchPurchase(context, skuDetails);
                }
            }
            break;
        }
    }
}
