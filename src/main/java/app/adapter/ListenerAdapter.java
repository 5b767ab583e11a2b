/*
 * Routes native-ad loads into a NativeBatchAd target, and also acts as a Smaato rewarded-event
 * predicate and as a player or analytics event dispatcher, depending on target and kind. Each
 * loaded ad is logged, wrapped with its mediation adapter name and load time, and pushed to the
 * front of the batch list, and the batch's paid-event listener is attached. Once the loader no
 * longer reports loading, it logs completion, notifies the callback, shows any pending container
 * and reports ad_load_success_c with the params bundle.
 */
package app.adapter;

import android.os.BaseBundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.abt.FirebaseABTesting;
import admob.LoadCompleteLog;
import admob.LoadedLog;
import admob.NativeBatchAd;
import app.ads5.LoadableAd;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import kotlin.Unit;
import com.google.android.exoplayer2.util.ListenerSet;
import kotlin.jvm.functions.Function2;
import app.view.CommonHelpers;
import app.util2.InteropUtils;
import logging.AppLogger;
import playback.PlaybackSnapshot;
import kotlin.ranges.RangesKt;
import analytics.AnalyticsTracker;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

public final class ListenerAdapter implements NativeAd.OnNativeAdLoadedListener, ListenerSet.Event, Predicate {
    /**
     * Only invoke reads it: 2 sends a player-state change from a PlaybackSnapshot target, and any
     * other value sends a DRM keys-loaded analytics event.
     */
    public final int kind;
    /**
     * Its type depends on the method used: NativeBatchAd, String, PlaybackSnapshot or EventTime.
     */
    public final Object target;

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        final NativeBatchAd this$0 = (NativeBatchAd) this.target;
        final AppLogger logger = AppLogger.DEFAULT;
        logger.log(new LoadedLog(this$0));
        final ResponseInfo responseInfo;
        // The bean records elapsed-realtime load time and a null adapter name when the ad has no
        // ResponseInfo.
        final NativeBatchAd.NativeAdBean adBean = new NativeBatchAd.NativeAdBean(nativeAd,
                (responseInfo = nativeAd.getResponseInfo()) != null ? responseInfo.getMediationAdapterClassName() : null, SystemClock.elapsedRealtime(), 0L);
        final LinkedList<NativeBatchAd.NativeAdBean> nativeAds = this$0.getNativeAds();
        // Index 0 keeps the newest ad at the head of the list.
        nativeAds.add(0, adBean);
        nativeAd.setOnPaidEventListener(this$0.getListener());
        // While the loader still reports loading, only the steps above run; completion logging,
        // callbacks, showing and the event wait until loading stops.
        if (!((LoadableAd) this$0.getLoaderLazy().getValue()).isLoading()) {
            logger.log(new LoadCompleteLog(this$0));
            if (!nativeAds.isEmpty()) {
                final InteropUtils d = this$0.getCallback();
                if (d != null) {
                    d.onAdLoaded(this$0);
                }
            }
            final ViewGroup pendingContainer = this$0.getPendingContainer();
            if (pendingContainer != null) {
                final int pendingPosition = this$0.getPendingPosition();
                // A pending position of 0 skips showing even when a container is waiting.
                if (pendingPosition != 0) {
                    this$0.showInView(pendingContainer, pendingPosition, false);
                }
            }
            final BaseBundle c = this$0.getParamsBundle();
            // is_retry is stored as 1 or 0 in the params bundle, the same bundle logged and sent
            // with the event below.
            c.putInt("is_retry", this$0.isRetry() ? 1 : 0);
            final Unit unit = Unit.INSTANCE;
            // The event is reported only when the batch has a context; the debug line also needs
            // level 3 (Log.DEBUG) to be loggable.
            if (this$0.getContext() != null) {
                if (CommonHelpers.isLoggable(3)) {
                    Log.d("EventAgent", "event=ad_load_success_c, bundle=" + c);
                }
                // eventCallback is a static hook; when it is null the event is not forwarded.
                final Function2 eventCallback = AnalyticsTracker.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke("ad_load_success_c", c);
                }
            }
            final InteropUtils d2 = this$0.getCallback();
            if (d2 != null && nativeAds.isEmpty()) {
                d2.onAdLoaded(this$0);
            }
        }
    }

    public ListenerAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The clamped OETF of Compose's Rgb colour space that R8 merged here belongs to the served
    // library, which runs its own copy; nothing in the app builds this adapter for it.

    @Override
    public final boolean test(final Object o) {
        // Each event is tested by RewardedCsmAdLoader.c together with the String target.
        return RewardedCsmAdLoader.c((String) this.target, (SMARewardedNetworkEvent) o);
    }

    // Firebase Remote Config's activate continuation that R8 merged here belongs to the served
    // library, which runs its own copy.

    @Override
    public void invoke(Object o) {
        switch (kind){
            case 2:{
                final PlaybackSnapshot playbackInfo = (PlaybackSnapshot) this.target;
                final com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) o;
                listener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState);
                break;
            }
            default:{
                ((AnalyticsListener) o).onDrmKeysLoaded((AnalyticsListener.EventTime) this.target);
                break;
            }
        }
    }
}
