/*
 * Yet another action-code Runnable: the constructor takes a target and a code, and run picks a
 * branch that casts the target and acts on it. Branches write the install profile, and forward to
 * native-ad, DNS cache, view-model, viewability and VAST player helpers. Others pad title views
 * below a display notch, offer the recommend dialog once downloads are high enough, or re-scroll a
 * tab strip to its selected tab. j_2 code 3 builds this class with code 1 on its single-thread
 * pool. Code 0 and values above 13 reach the wallpaper-screen branch.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.NotchUtils;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobSmaatoNativeAdapter;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import selnevia.instagram.video.downloader.photo.member.VipGuidActivity;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;
import selnevia.instagram.video.downloader.photo.wallpaper.SetPhotoWallpaperActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



import app.databinding.AbstractPreviewBinding;
import app.databinding.ComposeHostBinding;

import app.dialog.RecommendFriendDialog;

import app.home2.HomeTabController;

import logging.AppLogger;

import app.common.SpUtils;

import recommend.RecommendCheckMessage;
import recommend.RecommendState;
import recommend.RecommendTimesMessage;

// Runs one of several deferred actions on the captured object, chosen by c.
public final class m_2 implements Runnable {
    /**
     * Selects the branch; 1 to 13 are explicit, and every other value, 0 included, takes the
     * wallpaper branch.
     */
    public final int c;
    public final Object d;

    public m_2(Object target, int actionType) {
        this.c = actionType;
        this.d = target;
    }

    @Override
    public final void run() {
        int type = c;
        // Stays null unless branch 12 decides to offer the dialog, so null at the end means
        // nothing is queued.
        RecommendFriendDialog recommendDialog = null;
        switch (type) {
            case 1:
                // Writes the profile synchronously on whatever thread runs this; j_2 code 3
                // supplies a background worker.
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) d);
                return;
            case 2:
                {
                    d.getClass();
                    Collections.emptyList();
                    throw null;
                }
            case 3:
                com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) d);
                return;
            case 4:
                SMAAdMobSmaatoNativeAdapter.b((SMAAdMobSmaatoNativeAdapter) d);
                return;
            case 5:
                ExpirationBasedDnsResourceCache.b((ExpirationBasedDnsResourceCache) d);
                return;
            case 6:
                SmaatoSdkViewModel.b((SmaatoSdkViewModel) d);
                return;
            case 7:
                OMImageViewabilityTracker.a((View) d);
                return;
            case 8:
                ((VastVideoPlayerPresenter$b) d).this$0.onClickFailure();
                return;
            case 9:
                VastVideoAdPlayerView.b((VastVideoAdPlayerView) d);
                return;
            case 10:
                VastElementView.b((VastElementView) d);
                return;
            case 11:
                {
                    VipGuidActivity activity = (VipGuidActivity) d;
                    Function1<? super Boolean, Unit> onClose = VipGuidActivity.Companion.getOnCloseListener();
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Only notched screens get the extra top margin; other screens keep their
                    // layout.
                    if (NotchUtils.hasNotchScreen(activity)) {
                        View[] views = new View[1];
                        ComposeHostBinding binding = activity.binding;
                        // Reading binding before it is set throws Kotlin's
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        views[0] = binding.composeView;
                        com.gyf.immersionbar.ImmersionBar.setTitleBarMarginTop(activity, views);
                    }
                    return;
                }
            case 12:
                {
                    MainActivity activity = (MainActivity) d;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AppLogger bus = AppLogger.bus;
                    bus.log(RecommendCheckMessage.INSTANCE);
                    // The recommend dialog is offered once, after at least five downloads.
                    if (!RecommendState.tipShown) {
                        SimpleDateFormat dateFormat = SpUtils.DATE_FORMAT;
                        int downloadTimes = SpUtils.getInt2(activity, "recommend_download_times");
                        // Example: a stored count of 4 skips the offer; at 5 with the preference
                        // still false, the count is logged and both flags are set.
                        if (downloadTimes >= 5 && !SpUtils.getBooleanOrDefault(activity, "recommend_download_tip", false)) {
                            bus.log(new RecommendTimesMessage(downloadTimes));
                            SpUtils.putBoolean2(activity, "recommend_download_tip", true);
                            RecommendState.tipShown = true;
                            recommendDialog = new RecommendFriendDialog(activity, "download");
                        }
                    }
                    if (recommendDialog != null) {
                        // The dialog goes through the activity's dialog queue under the
                        // dialog_recommend key rather than being shown directly.
                        activity.getDialogQueue().showDialog("dialog_recommend", recommendDialog);
                    }
                    return;
                }
            case 13:
                {
                    HomeTabController controller = (HomeTabController) d;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    TabLayout layout = controller.getBinding().tabLayout;
                    // Re-applies the current selection with zero offset; the two true flags update
                    // both the selected tab view and the indicator position.
                    layout.setScrollPosition(layout.getSelectedTabPosition(), 0.0F, true, true);
                    return;
                }
            default:
                {
                    SetPhotoWallpaperActivity activity = (SetPhotoWallpaperActivity) d;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Same notch padding as branch 11, applied to the back button of the preview
                    // binding instead of the compose view.
                    if (NotchUtils.hasNotchScreen(activity)) {
                        View[] views = new View[1];
                        AbstractPreviewBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        views[0] = binding.backButton;
                        com.gyf.immersionbar.ImmersionBar.setTitleBarMarginTop(activity, views);
                    }
                    return;
                }
        }
    }
}
