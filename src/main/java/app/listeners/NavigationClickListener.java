/*
 * Dispatches view clicks for navigation and dialog buttons across many screens in the same pattern
 * as the other listeners: kind, fixed at construction, selects a case, and target is cast to that
 * case's type. Kinds 0 to 9 have their own cases, and any other value goes to the drawer header
 * default. Cases open screens or external links, log Firebase events mirrored to AppLogger.bus,
 * reset download counters, or hand dialog input to callbacks the dialog holds.
 */
package app.listeners;

import app.dalvalin.DalvaLinController;
import app.dalvalin.RecommendPostController;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.activity.k_2;
import androidx.datastore.preferences.protobuf.k1_2;

import com.synerix.android.downloader.privacy.ui.storage.StoragePermissionActivity;
import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity;
import selnevia.instagram.video.downloader.photo.zenroto.ZenroToActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;

import app.common.AppUtils;
import app.zenroto.PreviewItemSource;
import app.ui5.BaseActivity;
import app.dialog.ExitDialog;
import app.dialog.LoginDialog;
import interstitial.AdManager;
import app.download.fragment.DownloadFragment;
import app.discover.TopicFragment;
import download2.DownloadStats;
import drawer.MainTabsController;
import drawer2.DrawerHeaderAdapter;
import logging.AppLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public NavigationClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Kind 0 only shows a long toast with the terms text and leaves the permission
                // screen as it is.
                StoragePermissionActivity activity = (StoragePermissionActivity) target;
                int defaultCode = StoragePermissionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast makeText = Toast.makeText(activity, R.string.according_to_our_terms_and_policies, Toast.LENGTH_LONG);
                Intrinsics.checkNotNullExpressionValue(makeText, "makeText(\n              \u2026LENGTH_LONG\n            )");
                s_2.U(makeText);
            }
            break;
            case 1: {
                PostGalleryDetailActivity activity = (PostGalleryDetailActivity) target;
                int noneFlag = PostGalleryDetailActivity.NONE_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openPersonalPage();
            }
            break;
            case 2: {
                RecommendPostController controller = (RecommendPostController) target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                controller.refreshState();
            }
            break;
            case 3: {
                DalvaLinController controller = (DalvaLinController) target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Kind 3 logs edit_icon_click only when the controller has an activity, then asks
                // AppUtils to open the fixed store link.
                DalvaLinActivity context = controller.activity;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("edit_icon_click", null);
                    k_2.k("edit_icon_click", null, AppLogger.bus);
                }
                String url = "https://play.google.com/store/apps/details?id=video.editor.videomaker.effects.fx&referrer=utm_source%3DIns2%26utm_medium%3Dcpc%26utm_campaign%3DINHOUSE-shotcutfx-20231009";
                AppUtils.INSTANCE.openStoreLink(context, url);
            }
            break;
            case 4: {
                ZenroToActivity activity = (ZenroToActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the screen switches to
                // landscape.
                activity.setRequestedOrientation(0);
            }
            break;
            case 5: {
                MainActivity activity = (MainActivity) target;
                boolean keyboardHidden = MainActivity.keyboardPending;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Function1<? super Boolean, Unit> onCloseListener = VipGuidActivity.Companion.getOnCloseListener();
                // Kind 5 opens the VIP guide from "home", passing the discount helper's result
                // launcher so that the guide's result returns to MainActivity.
                VipGuidActivity.Launcher.INSTANCE.launch(activity, "home", activity.getDiscountSkuHelper().getResultLauncher());
            }
            break;
            case 6: {
                SettingsActivity activity = (SettingsActivity) target;
                int initialState = SettingsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Open the Play Store subscriptions page, preferring the Play Store app when installed
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                    boolean hasPlayStore;
                    try {
                        // getApplicationInfo throws when the package is absent. Any Throwable is
                        // caught and treated as "not installed".
                        hasPlayStore = activity.getPackageManager().getApplicationInfo("com.android.vending", 0) != null;
                    } catch (Throwable e) {
                        hasPlayStore = false;
                    }
                    if (hasPlayStore) {
                        // Pinning the package sends the intent to the Play Store app. Without it,
                        // the system picks any handler for the URL, such as a browser.
                        intent.setPackage("com.android.vending");
                    }
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        // If the pinned launch finds no activity, the same URL is retried without
                        // a package. A second failure is only printed.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 7: {
                // Kind 7 handles the bottom-navigation download button. Reselecting the current
                // tab does nothing; otherwise the tab is set, the event is logged when an activity
                // exists, and the tabs are refreshed.
                MainTabsController navigator = (MainTabsController) target;
                Intrinsics.checkNotNullParameter(navigator, "this$0");
                TopicFragment topicFragment = navigator.getSelectedTab();
                DownloadFragment downloadFragment = navigator.getDownload();
                if (!Intrinsics.areEqual(topicFragment, downloadFragment)) {
                    navigator.setSelectedTab(downloadFragment);
                    MainActivity mainActivity = navigator.getActivity();
                    if (mainActivity != null) {
                        FirebaseAnalytics.getInstance(mainActivity).logEvent("main_click_nav_download", null);
                        k_2.k("main_click_nav_download", null, AppLogger.bus);
                    }
                    navigator.selectTab(true);
                    navigator.updateTabs();
                }
            }
            break;
            case 8: {
                ExitDialog dialog = (ExitDialog) target;
                int defaultType = ExitDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                DownloadStats downloadStats = DownloadStats.INSTANCE;
                // The counters and lists are reset inside the DownloadStats monitor, so code that
                // synchronizes on it sees all fields cleared together.
                synchronized (downloadStats) {
                    DownloadStats.INSTANCE.setCount(0);
                    DownloadStats.INSTANCE.setTotalBytes(0L);
                    DownloadStats.INSTANCE.setTaskCount(0);
                    DownloadStats.INSTANCE.getSizes().clear();
                    DownloadStats.INSTANCE.getPaths().clear();
                }
                // App.launchTime is zeroed together with the stats.
                App.launchTime = 0L;
                Context context = dialog.getContext();
                Bundle bundle = new Bundle();
                // Reports how long the dialog was open, converting elapsed time minus showTime
                // from milliseconds to seconds as a float. For example, 12500 - 10000 = 2500 ms
                // gives 2.5f, which is passed through k1_2.g and suffixed with "s".
                bundle.putString("site", k1_2.g(((SystemClock.elapsedRealtime() - dialog.showTime) * 1.0f) / 1000) + "s");
                Unit unit = Unit.INSTANCE;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("exit_dialog_exit", bundle);
                    k_2.k("exit_dialog_exit", bundle, AppLogger.bus);
                }
                ExitDialog.ExitListener exitListener = dialog.getExitListener();
                if (exitListener != null) {
                    // onConfirm runs last, after dismissal, the stat reset and logging. With no
                    // listener set, the exit is only recorded.
                    exitListener.onConfirm();
                }
            }
            break;
            case 9: {
                LoginDialog dialog = (LoginDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Kind 9 dismisses the dialog before reading its texts. The primary text is logged
                // as "type", and both texts go to onConfirm if one is set.
                dialog.dismiss();
                Context context = dialog.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("type", dialog.getPrimaryText());
                Unit unit = Unit.INSTANCE;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("ins_login_click", bundle);
                    k_2.k("ins_login_click", bundle, AppLogger.bus);
                }
                Function2<String, String, Unit> onLogin = dialog.getOnConfirm();
                if (onLogin != null) {
                    onLogin.invoke(dialog.getPrimaryText(), dialog.getSecondaryText());
                }
            }
            break;
            default: {
                DrawerHeaderAdapter adapter = (DrawerHeaderAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                AdManager adManager = AdManager.INSTANCE;
                // Ad-free users go to the member center, while others see the VIP guide from
                // "settings" with the discount result launcher. loginCallback runs in both cases.
                boolean adFree = AdManager.isAdFree();
                BaseActivity activity = adapter.activity;
                if (adFree) {
                    MemberCenterActivity.Launcher.INSTANCE.launch(activity);
                } else {
                    Function1<? super Boolean, Unit> onCloseListener = VipGuidActivity.Companion.getOnCloseListener();
                    VipGuidActivity.Launcher.INSTANCE.launch(activity, "settings", activity.getDiscountSkuHelper().getResultLauncher());
                }
                adapter.loginCallback.invoke();
            }
            break;
        }
    }
}
