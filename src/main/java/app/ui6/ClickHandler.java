/*
 * Serves as one click listener for many screens. The constructor takes a target object and a kind
 * code. onClick casts the target to the class that kind expects and runs that screen's action:
 * toggling a caption, cancelling a download, opening the settings drawer, switching to the home
 * tab, renaming, starting login or closing dialogs. Many branches log an analytics event to
 * FirebaseAnalytics and pass the same event name to AppLogger before acting. Every kind outside 0
 * to 12 falls to the default branch, which treats the target as a VipFestivalDialog. The listener
 * keeps nothing between clicks beyond its two final fields.
 */
package app.ui6;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.appupdate.s_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.liulishuo.okdownload.DownloadContext;

import selnevia.instagram.video.downloader.photo.App;
import selnevia.instagram.video.downloader.photo.data.MenuAdBean;
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity;
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity;
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2;

import java.util.ArrayList;
import java.util.List;

import app.util4.LogEventMessage;

import app.zenroto.PreviewDialog;

import app.databinding.PreviewLayoutBinding;
import app.databinding.MainDrawerBinding;

import app.dialog.LoginInvalidationDialog;
import app.dialog.RenameDialog;

import app.home2.InsFragment;

import app.dalvalin.DalvaLinController;

import download.AudioExtractor;
import download2.DownloadManager;
import app.download4.TaskViewHolder;
import drawer2.DrawerHeaderAdapter;
import app.language.LanguageDialog;
import logging.AppLogger;
import downloads.db.DownloadInfo;
import app.menuad.MenuAdHolder;
import app.menuad.MenuAdListToken;
import drawer.MainTabsController;
import app.pending.PendingActions;
import app.pendingmodel.PendingAction;
import app.pendingmodel.PendingConfig;
import listeners.PersonalItemsBase;
import app.personal.list.PersonalViewHolder;
import app.config.RemoteConfig;
import app.player.SpeedBottomSheet;
import app.player.SpeedItem;
import bean.TaskVO;
import app.discover.TopicFragment;
import app.vip.VipFestivalDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's runtime class must match what the kind expects. Otherwise the first click
     * throws ClassCastException, and a null target fails the checkNotNullParameter assertion.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Shared by both halves of case 0. It stays null when the binding or its mask is missing,
        // and the mask step is then skipped.
        View maskView = null;
        switch (kind) {
            case 0:
                PostGalleryDetailActivity detailActivity = (PostGalleryDetailActivity) target;
                int detailState = PostGalleryDetailActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                PreviewLayoutBinding previewLayoutBinding = detailActivity.getBinding();
                if (previewLayoutBinding != null) {
                    TextView currentFoldText = previewLayoutBinding.foldText;
                    // A caption limited to exactly 2 lines counts as collapsed, so this click
                    // expands it. Any other limit, or a missing binding or caption, takes the
                    // collapse path below. For example, maxLines 2 becomes 100, and the next
                    // click, seeing 100, sets it back to 2.
                    if (currentFoldText != null && currentFoldText.getMaxLines() == 2) {
                        // Each view is fetched through a fresh getBinding call with its own null
                        // check. A missing binding therefore skips only that step instead of
                        // throwing.
                        PreviewLayoutBinding expandLabelBinding = detailActivity.getBinding();
                        if (expandLabelBinding != null) {
                            TextView expandLabel = expandLabelBinding.userNameText;
                            if (expandLabel != null) {
                                expandLabel.setText(R.string.fold);
                            }
                        }
                        PreviewLayoutBinding expandIndicatorBinding = detailActivity.getBinding();
                        View expandIndicator = expandIndicatorBinding != null ? expandIndicatorBinding.indicatorLayout : null;
                        if (expandIndicator != null) {
                            expandIndicator.setVisibility(View.GONE);
                        }
                        PreviewLayoutBinding expandTextBinding = detailActivity.getBinding();
                        TextView expandText = expandTextBinding != null ? expandTextBinding.foldText : null;
                        if (expandText != null) {
                            // 100 acts as the expanded limit. Because it differs from 2, the next
                            // click takes the collapse path.
                            expandText.setMaxLines(100);
                        }
                        PreviewLayoutBinding expandMaskBinding = detailActivity.getBinding();
                        if (expandMaskBinding != null) {
                            maskView = expandMaskBinding.maskView;
                        }
                        // The mask is shown while the caption is expanded and hidden again at the
                        // end of the collapse path.
                        if (maskView != null) {
                            maskView.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                }
                // Collapse path: each expand step is reversed, restoring the unfold label, the
                // visible indicator and the 2-line limit that the check above tests for.
                PreviewLayoutBinding collapseLabelBinding = detailActivity.getBinding();
                if (collapseLabelBinding != null) {
                    TextView collapseLabel = collapseLabelBinding.userNameText;
                    if (collapseLabel != null) {
                        collapseLabel.setText(R.string.unfold);
                    }
                }
                PreviewLayoutBinding collapseIndicatorBinding = detailActivity.getBinding();
                View collapseIndicator = collapseIndicatorBinding != null ? collapseIndicatorBinding.indicatorLayout : null;
                if (collapseIndicator != null) {
                    collapseIndicator.setVisibility(View.VISIBLE);
                }
                PreviewLayoutBinding collapseTextBinding = detailActivity.getBinding();
                TextView collapseText = collapseTextBinding != null ? collapseTextBinding.foldText : null;
                if (collapseText != null) {
                    collapseText.setMaxLines(2);
                }
                PreviewLayoutBinding collapseMaskBinding = detailActivity.getBinding();
                if (collapseMaskBinding != null) {
                    maskView = collapseMaskBinding.maskView;
                }
                if (maskView != null) {
                    maskView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                TaskViewHolder taskHolder = (TaskViewHolder) target;
                int holderState = TaskViewHolder.NONE;
                Intrinsics.checkNotNullParameter(taskHolder, "this$0");
                // A holder with no bound task ignores the click entirely.
                TaskVO taskVO = taskHolder.boundTask;
                if (taskVO == null) {
                    return;
                }
                DownloadManager.Companion companion = DownloadManager.Companion;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                DownloadManager downloadManager = companion.getInstance(context);
                // A null download context skips the stop, but deleteDownload still runs for the
                // task.
                DownloadContext downloadContext = taskVO.getDownloadContext();
                if (downloadContext != null) {
                    downloadContext.stop();
                }
                downloadManager.deleteDownload(taskVO);
                DownloadInfo mediaInfo = taskVO.mediaInfo;
                // Only audio tasks are also removed from AudioExtractor's tasks, keyed by media
                // URL, and log click_extraction_cancel. Other media types get only the stop and
                // the delete.
                if (Intrinsics.areEqual(mediaInfo.getMediaType(), "audio")) {
                    AudioExtractor.INSTANCE.getTasks().remove(mediaInfo.getUrl());
                    App app = App.instance;
                    // App.instance must be set by this point, or checkNotNull throws before the
                    // event is logged.
                    Intrinsics.checkNotNull(app);
                    FirebaseAnalytics.getInstance(app).logEvent("click_extraction_cancel", null);
                    androidx.activity.k_2.k("click_extraction_cancel", null, AppLogger.instance);
                    return;
                }
                return;
            case 2:
                DalvaLinController recommendController = (DalvaLinController) target;
                Intrinsics.checkNotNullParameter(recommendController, "this$0");
                recommendController.retryDownload();
                return;
            case 3:
                PreviewDialog previewDialog = (PreviewDialog) target;
                int previewMode = PreviewDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(previewDialog, "this$0");
                previewDialog.dismiss();
                return;
            case 4:
                PersonalActivity personalActivity = (PersonalActivity) target;
                PersonalItemsBase personalItemsBase = PersonalActivity.pendingLoadFactory;
                Intrinsics.checkNotNullParameter(personalActivity, "this$0");
                // The same bundle goes to FirebaseAnalytics and AppLogger, so both records carry
                // identical parameters. Selections are reset only after both are logged.
                Bundle bundle = personalActivity.getAnalyticsBundle();
                FirebaseAnalytics.getInstance(personalActivity).logEvent("personal_batch_cancel", bundle);
                AppLogger.instance.post(new LogEventMessage("personal_batch_cancel", bundle));
                personalActivity.resetSelections();
                return;
            case 5:
                PersonalViewHolder personalHolder = (PersonalViewHolder) target;
                int personalValue = 0;
                Intrinsics.checkNotNullParameter(personalHolder, "this$0");
                personalHolder.loadData(false, false);
                return;
            case 6:
                AppCompatDialog speedSheet = (SpeedBottomSheet) target;
                ArrayList<SpeedItem> speeds = SpeedBottomSheet.Companion.getSPEEDS();
                Intrinsics.checkNotNullParameter(speedSheet, "this$0");
                speedSheet.dismiss();
                return;
            case 7:
                MainActivity mainActivity = (MainActivity) target;
                boolean keyboardHidden = MainActivity.keyboardPending;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // setting_show is logged first. It is logged even when the binding or drawer is
                // missing, in which case the drawer never opens.
                FirebaseAnalytics.getInstance(mainActivity).logEvent("setting_show", null);
                androidx.activity.k_2.k("setting_show", null, AppLogger.instance);
                MainDrawerBinding mainDrawerBinding = mainActivity.binding;
                if (mainDrawerBinding != null) {
                    LeftDrawerLayout2 leftDrawer = mainDrawerBinding.leftDrawer;
                    if (leftDrawer != null) {
                        DrawerHeaderAdapter headerAdapter = leftDrawer.headerAdapter;
                        // An unset headerAdapter throws here. The drawer must have its header
                        // adapter assigned before this click.
                        if (headerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                            throw null;
                        }
                        // Rebinds the header card so it shows the current account.
                        headerAdapter.notifyDataSetChanged();
                        MainDrawerBinding drawerBinding = mainActivity.binding;
                        if (drawerBinding != null) {
                            DrawerLayout drawerLayout = drawerBinding.drawerLayout;
                            if (drawerLayout != null) {
                                // The drawer opens only if the binding and its DrawerLayout are
                                // both still present.
                                drawerLayout.openDrawer(leftDrawer);
                            }
                        }
                        MutableLiveData<MenuAdBean> menuAds = MenuAdHolder.menuAds;
                        // Reads the app_setting_banner_ad JSON from RemoteConfig and parses it
                        // with Gson using MenuAdListToken's type. The resulting list is posted to
                        // MenuAdHolder.menuAdsSource. Any failure in the read or parse is printed,
                        // and the click carries on.
                        try {
                            String json = RemoteConfig.getInstance().getString("app_setting_banner_ad");
                            List menuAdList = (List) new Gson().fromJson(json, new MenuAdListToken().getType());
                            MenuAdHolder.menuAdsSource.postValue(menuAdList);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // homepage_setting_show is logged only while the
                        // banner is shown.
                        if (leftDrawer.getBinding().adBanner.getVisibility() == View.VISIBLE) {
                            FirebaseAnalytics.getInstance(mainActivity).logEvent("homepage_setting_show", null);
                            androidx.activity.k_2.k("homepage_setting_show", null, AppLogger.instance);
                        }
                    }
                }
                // Any stored pending action is run on every such click, whether or not the drawer
                // opened. A null pendingAction means nothing runs.
                PendingConfig pendingConfig = PendingActions.config;
                PendingAction pendingAction = PendingActions.pendingAction;
                if (pendingAction != null) {
                    PendingActions.execute(pendingAction);
                }
                return;
            case 8:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int settingsState = SettingsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                FirebaseAnalytics.getInstance(settingsActivity).logEvent("language_click", null);
                androidx.activity.k_2.k("language_click", null, AppLogger.instance);
                // language_click is logged before the dialog from interactorLazy is passed to
                // s_2.T.
                s_2.T((LanguageDialog) settingsActivity.interactorLazy.getValue());
                return;
            case 9:
                MainTabsController navigator = (MainTabsController) target;
                Intrinsics.checkNotNullParameter(navigator, "this$0");
                TopicFragment topicFragment = navigator.getSelectedTab();
                InsFragment homeFragment = navigator.getHome();
                // Tapping Home while Home is already selected does not reselect it. If top is
                // enabled, the click logs main_click_nav_home_top and scrolls the home fragment to
                // the top; otherwise it does nothing.
                if (Intrinsics.areEqual(topicFragment, homeFragment)) {
                    if (navigator.getTopEnabled()) {
                        MainActivity topActivity = navigator.getActivity();
                        if (topActivity != null) {
                            // Without an attached activity only the logging is skipped;
                            // scrollToTop still runs.
                            FirebaseAnalytics.getInstance(topActivity).logEvent("main_click_nav_home_top", null);
                            androidx.activity.k_2.k("main_click_nav_home_top", null, AppLogger.instance);
                        }
                        homeFragment.scrollToTop();
                        return;
                    }
                    return;
                }
                // Set before selectTab and updateTabs are called.
                navigator.setSelectedTab(homeFragment);
                // The main_click_nav_home event needs an activity, but the tab switch below runs
                // either way.
                MainActivity homeActivity = navigator.getActivity();
                if (homeActivity != null) {
                    FirebaseAnalytics.getInstance(homeActivity).logEvent("main_click_nav_home", null);
                    androidx.activity.k_2.k("main_click_nav_home", null, AppLogger.instance);
                }
                navigator.selectTab(true);
                navigator.updateTabs();
                return;
            case 10:
                Dialog invalidationDialog = (LoginInvalidationDialog) target;
                int invalidationValue = 0;
                Intrinsics.checkNotNullParameter(invalidationDialog, "this$0");
                Context dialogContext = invalidationDialog.getContext();
                // Only the logging depends on the context; dismiss runs regardless, so the dialog
                // always closes.
                if (dialogContext != null) {
                    FirebaseAnalytics.getInstance(dialogContext).logEvent("click_login_invalidation_no", null);
                    androidx.activity.k_2.k("click_login_invalidation_no", null, AppLogger.instance);
                }
                invalidationDialog.dismiss();
                return;
            case 11:
                RenameDialog renameDialog = (RenameDialog) target;
                int renameFlag = RenameDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(renameDialog, "this$0");
                String newName = renameDialog.binding.nameInput.getText().toString();
                // An empty name leaves the dialog open and calls nothing. Any non-empty text, even
                // a single space, goes to the callback and then closes the dialog. A null callback
                // still lets the dialog close.
                if (newName.length() > 0) {
                    kotlin.jvm.functions.Function1 callback = renameDialog.callback;
                    if (callback != null) {
                        callback.invoke(newName);
                    }
                    renameDialog.dismiss();
                    return;
                }
                return;
            case 12:
                DrawerHeaderAdapter headerHolder = (DrawerHeaderAdapter) target;
                int headerFlag = 0;
                Intrinsics.checkNotNullParameter(headerHolder, "this$0");
                app.ui5.BaseActivity baseActivity = headerHolder.activity;
                if (baseActivity != null) {
                    FirebaseAnalytics.getInstance(baseActivity).logEvent("setting_click_login", null);
                    androidx.activity.k_2.k("setting_click_login", null, AppLogger.instance);
                }
                int loginMode = 0;
                // baseActivity is passed on even when null; only the logging above is guarded
                // against that. The source label is always "Setting".
                LoginActivity.LoginLauncher.INSTANCE.start(baseActivity, null, "Setting", false);
                // loginCallback must be non-null, and it runs after the login start call returns.
                headerHolder.loginCallback.invoke();
                return;
            default:
                // Every kind not matched above ends here, not only 13.
                VipFestivalDialog festivalDialog = (VipFestivalDialog) target;
                int festivalFlags = VipFestivalDialog.INITIAL_FLAGS;
                Intrinsics.checkNotNullParameter(festivalDialog, "this$0");
                FragmentActivity fragmentActivity = festivalDialog.activity;
                if (fragmentActivity != null) {
                    FirebaseAnalytics.getInstance(fragmentActivity).logEvent("vip_discount_festival_close", null);
                    androidx.activity.k_2.k("vip_discount_festival_close", null, AppLogger.instance);
                }
                // The dialog is dismissed whether or not an activity was present for logging.
                festivalDialog.dismiss();
                return;
        }
    }
}
