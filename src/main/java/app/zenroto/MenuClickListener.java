/*
 * Serves three click targets from one listener, picked by the kind code. Kind 0 logs a share click
 * on a MultiInfoLayout and calls onRelease. Kind 1 logs a ringtone click on a MusicInfoLayout and
 * calls onReady. Any other value logs a sort-menu click and opens the sort dialog for the
 * downloads fragment. host and listener are cast according to kind.
 */
package app.zenroto;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout;
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity;

import app.download.fragment.DownloadFragment;
import app.util.AppHelpers;
import app.util4.LogEventMessage;
import app.ui5.SortChangeListener;
import app.dialog.ChooseSortDialog;
import kotlin.Pair;
import kotlin.Unit;
import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback, which both View and Activity implement, so the layouts and
     * MainActivity all fit; the branch casts it to the concrete type.
     */
    public final KeyEvent.Callback host;
    /**
     * A nullable PlayerControlListener for the layouts, or the DownloadFragment for the sort
     * branch.
     */
    public final Object listener;

    public MenuClickListener(int kind, KeyEvent.Callback host, Object listener) {
        this.kind = kind;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MultiInfoLayout multiInfoLayout = (MultiInfoLayout)this.host;
                PlayerControlListener controlListener = (PlayerControlListener)this.listener;
                int defaultFlag = MultiInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
                Context context = multiInfoLayout.getContext();
                Bundle bundle = new Bundle();
                // The layout's type field becomes the share event's type parameter.
                bundle.putString("type", multiInfoLayout.type);
                Unit unit = Unit.INSTANCE;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("mult_info_layout_share_click", bundle);
                    androidx.activity.k_2.k("mult_info_layout_share_click", bundle, AppLogger.bus);
                }

                if (controlListener != null) {
                    // The share button is reported through onRelease, and only if a listener was
                    // given.
                    controlListener.onRelease();
                }

                return;
            case 1:
                MusicInfoLayout musicLayout = (MusicInfoLayout)this.host;
                PlayerControlListener playerControlListener = (PlayerControlListener)this.listener;
                int defaultFlag1 = MusicInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(musicLayout, "this$0");
                Context eventContext = musicLayout.getContext();
                // The ringtone event carries from=preview and is logged only when the layout has a
                // context.
                Bundle bundle1 = AppHelpers.toBundle(new Pair<>("from", "preview"));
                if (eventContext != null) {
                    FirebaseAnalytics.getInstance(eventContext).logEvent("ringtone_btn_click", bundle1);
                    androidx.activity.k_2.k("ringtone_btn_click", bundle1, AppLogger.bus);
                }

                if (playerControlListener != null) {
                    // The ringtone button is reported through onReady, and only if a listener was
                    // given.
                    playerControlListener.onReady();
                }

                return;
            default:
                MainActivity mainActivity = (MainActivity)this.host;
                DownloadFragment downloadFragment = (DownloadFragment)this.listener;
                boolean keyboardHidden = MainActivity.keyboardPending;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(downloadFragment, "$downloadFragment");
                // The sort click is logged to Firebase Analytics and the AppLogger bus before the
                // dialog opens.
                FirebaseAnalytics.getInstance(mainActivity).logEvent("more_menu_switch_sort_click", null);
                AppLogger logBus = AppLogger.bus;
                logBus.post(new LogEventMessage("more_menu_switch_sort_click", null));
                // The dialog's listener holds both the fragment and the activity, so it can handle
                // the chosen sort.
                SortChangeListener listener = new SortChangeListener(downloadFragment, mainActivity);
                String sortBy = downloadFragment.sortBy;
                if (sortBy != null) {
                    // The dialog opens with the fragment's current sortBy as its starting choice.
                    ChooseSortDialog dialog = new ChooseSortDialog(mainActivity, listener, sortBy);
                    com.google.android.play.core.appupdate.s_2.T(dialog);
                } else {
                    // A null sortBy raises Kotlin's uninitialized-property exception naming
                    // mSortBy. The throw null after it only marks that the branch ends.
                    Intrinsics.throwUninitializedPropertyAccessException("mSortBy");
                    throw null;
                }
        }

    }
}
