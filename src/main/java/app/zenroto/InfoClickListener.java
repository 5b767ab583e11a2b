/*
 * Serves three click targets from one listener, picked by the kind code. Kind 0 logs a play or
 * extract click on a MultiInfoLayout and reports the play state. Kind 1 logs a music loop click.
 * Any other value hands a banner item to the adapter and opens its store link. host and listener
 * are cast according to kind.
 */
package app.zenroto;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import selnevia.instagram.video.downloader.photo.zenroto.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.zenroto.MusicInfoLayout;

import app.valbefen.ValbeFenInfo;
import app.common.AppUtils;
import app.qa.ui.BannerAdAdapter;
import kotlin.Unit;
import logging.AppLogger;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object listener;

    public InfoClickListener(int kind, Object host, Object listener) {
        this.kind = kind;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        String key;
        switch (kind) {
            case 0:
                MultiInfoLayout multiInfoLayout = (MultiInfoLayout)this.host;
                PlayerControlListener listener = (PlayerControlListener)this.listener;
                int defaultFlag = MultiInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(multiInfoLayout, "this$0");
                Context context = multiInfoLayout.getContext();
                // isReady picks the event name. When it is true the event is
                // mult_info_layout_extract_click, otherwise mult_info_layout_play_click. The same
                // flag is then passed to onPlayStateChanged.
                if (multiInfoLayout.isReady) {
                    key = "mult_info_layout_extract_click";
                } else {
                    key = "mult_info_layout_play_click";
                }

                Bundle bundle = new Bundle();
                // The layout's type field becomes the bundle's type parameter.
                bundle.putString("type", multiInfoLayout.type);
                Unit unit = Unit.INSTANCE;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent(key, bundle);
                    androidx.activity.k_2.k(key, bundle, AppLogger.bus);
                }

                if (listener != null) {
                    // The listener is optional. Without one, the click only logs.
                    listener.onPlayStateChanged(multiInfoLayout.isReady);
                }

                return;
            case 1:
                MusicInfoLayout musicInfoLayout = (MusicInfoLayout)this.host;
                PlayerControlListener controlListener = (PlayerControlListener) this.listener;
                int flag = MusicInfoLayout.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(musicInfoLayout, "this$0");
                Context eventContext = musicInfoLayout.getContext();
                if (eventContext != null) {
                    // The loop event carries no parameters and is logged only when the layout has
                    // a context.
                    FirebaseAnalytics.getInstance(eventContext).logEvent("music_loop_click", null);
                    androidx.activity.k_2.k("music_loop_click", null, AppLogger.bus);
                }

                if (controlListener != null) {
                    controlListener.onPause2();
                }

                return;
            default:
                BannerAdAdapter bannerAdapter =(BannerAdAdapter)host;
                final ValbeFenInfo finalItem = (ValbeFenInfo) this.listener;
                Intrinsics.checkNotNullParameter(bannerAdapter, "this$0");
                // A null item skips both the callback and the store link. If onItemClick is null,
                // the link still opens.
                if (finalItem != null) {
                    Function1 onAdClickListener = bannerAdapter.onItemClick;
                    if (onAdClickListener != null) {
                        onAdClickListener.invoke(finalItem);
                    }
                    // The link is opened with the clicked view's context and the item's URL, after
                    // the callback has run.
                    AppUtils.INSTANCE.openStoreLink(view.getContext(), finalItem.getUrl());
                }
        }
    }
}
