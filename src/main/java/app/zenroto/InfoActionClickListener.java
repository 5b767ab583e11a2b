/*
 * Serves four click targets from one listener, picked by the kind code. Kind 0 handles the
 * download area of a MultiInfoLayout. Kind 1 logs a music speed click and notifies the player
 * listener. Kind 2 hands a trending item to its adapter's callback. Any other value switches the
 * downloads display between grid and list. host and listener are cast according to kind, so a
 * mismatched pair throws ClassCastException.
 */
package app.zenroto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.data.InsTrendingModel;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import app.databinding.LargeDetailBinding;
import app.dialog.DownloadGuideDialog;
import app.download.fragment.DownloadFragment;
import app.util.AppHelpers;
import app.util4.LogEventMessage;
import app.trending.TrendingAdapter;
import kotlin.Pair;
import kotlin.Unit;
import logging.AppLogger;
import viewmodel.MainViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class InfoActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 2 all take the display-toggle branch.
     */
    public final int kind;
    /**
     * Per kind, a MultiInfoLayout, a MusicInfoLayout, a TrendingAdapter, or a MainActivity.
     */
    public final Object host;
    /**
     * Per kind, a nullable PlayerControlListener for the two layouts, the clicked
     * InsTrendingModel, or the DownloadFragment.
     */
    public final Object listener;

    public InfoActionClickListener(int kind, Object host, Object listener) {
        this.kind = kind;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int id;
        switch (this.kind) {
            case 0:
                MultiInfoLayout infoLayout = (MultiInfoLayout)this.host;
                final PlayerControlListener listener = (PlayerControlListener)this.listener;
                id = MultiInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(infoLayout, "this$0");
                Context context = infoLayout.getContext();
                // The bundle carries from=preview. The event is sent to Firebase Analytics and the
                // AppLogger bus only when the layout has a context.
                Bundle bundle = com.applovin.exoplayer2.l.b0_2.e("from", "preview");
                Unit unit = Unit.INSTANCE;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("wallpaper_btn_click", bundle);
                    androidx.activity.k_2.k("wallpaper_btn_click", bundle, AppLogger.bus);
                }

                LargeDetailBinding binding = infoLayout.binding;
                View statusView = binding.downloadButton;
                Intrinsics.checkNotNullExpressionValue(statusView, "rlDownloadBtn");
                // With the download button and the progress ring
                // both visible, only the downloading_wait toast shows; with the ring hidden, the
                // download guide dialog opens with InfoDownloadClickLambda.
                if (statusView.getVisibility() == View.VISIBLE) {
                    statusView = binding.progressRing;
                    Intrinsics.checkNotNullExpressionValue(statusView, "progressBar");
                    if (statusView.getVisibility() == View.VISIBLE) {
                        Context layoutContext = infoLayout.getContext();
                        // A null context ends the click early, so no toast is shown.
                        if (layoutContext == null) {
                            return;
                        }

                        // The toast is also skipped when the context is an Activity that is
                        // finishing.
                        if (!(layoutContext instanceof Activity) || !((Activity)layoutContext).isFinishing()) {
                            com.applovin.exoplayer2.e.c0_2.e(layoutContext, R.string.downloading_wait, 0, "makeText(...)");
                        }
                    } else {
                        Context dialogContext = infoLayout.getContext();
                        Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext(...)");
                        InfoDownloadClickLambda onDownloadConfirm = new InfoDownloadClickLambda(infoLayout);
                        com.google.android.play.core.appupdate.s_2.T(new DownloadGuideDialog(dialogContext, onDownloadConfirm));
                    }
                } else if (listener != null) {
                    listener.onPrepared();
                }

                return;
            case 1:
                MusicInfoLayout musicLayout = (MusicInfoLayout)this.host;
                final PlayerControlListener controlListener = (PlayerControlListener)this.listener;
                id = MusicInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(musicLayout, "this$0");
                Context eventContext = musicLayout.getContext();
                if (eventContext != null) {
                    // The speed event carries no parameters, and it is logged only when the layout
                    // has a context.
                    FirebaseAnalytics.getInstance(eventContext).logEvent("music_speed_click", null);
                    androidx.activity.k_2.k("music_speed_click", null, AppLogger.bus);
                }

                if (controlListener != null) {
                    // The speed button is reported through onComplete whether or not the event was
                    // logged.
                    controlListener.onComplete();
                }

                return;
            case 2:
                TrendingAdapter adapter = (TrendingAdapter)this.host;
                InsTrendingModel model = (InsTrendingModel)this.listener;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$data");
                // The clicked model goes straight to the adapter's callback; this branch does no
                // logging.
                adapter.callback.onItemClick(model);
                return;
            default:
                MainActivity activity = (MainActivity)this.host;
                final DownloadFragment downloadFragment = (DownloadFragment)this.listener;
                boolean flag = MainActivity.keyboardPending;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(downloadFragment, "$downloadFragment");
                MainViewModel viewModel = activity.getViewModel();
                // The current type is read from the view model, so each click toggles from the
                // value the previous click stored.
                String displayType = viewModel.layoutType.getValue();
                String newType;
                // layout_grid becomes layout_list, and anything else, including null or
                // layout_list, becomes layout_grid.
                if (Intrinsics.areEqual(displayType, "layout_grid")) {
                    newType = "layout_list";
                } else {
                    newType = "layout_grid";
                }

                // The logged bundle holds the new type. Leaving grid, for example, logs
                // type=layout_list.
                Bundle displayBundle = AppHelpers.toBundle(new Pair<>("type", newType));
                FirebaseAnalytics.getInstance(activity).logEvent("layout_display_changed", displayBundle);
                AppLogger logBus = AppLogger.bus;
                logBus.post(new LogEventMessage("layout_display_changed", displayBundle));
                // The fragment gets the new type first. The view model then stores it, and the
                // next click reads it back.
                downloadFragment.setDisplayType(newType);
                viewModel.layoutType.setValue(newType);
                // Posts on the same bus the result of a helper that is given the Firebase instance
                // and the more_menu_toggle_display_click name, with no parameters.
                logBus.post(com.applovin.exoplayer2.l.b0_2.f(FirebaseAnalytics.getInstance(activity), "more_menu_toggle_display_click", null, "more_menu_toggle_display_click", null));
        }

    }
}
