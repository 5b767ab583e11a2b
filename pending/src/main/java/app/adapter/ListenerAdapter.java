package app.adapter;

import android.os.BaseBundle;
import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.abt.FirebaseABTesting;
import admob.LoadCompleteLog;
import admob.LoadedLog;
import admob.NativeBatchAd;
import app.ads5.LoadableAd;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import config.RemoteConfig;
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

public final class ListenerAdapter implements TransferFunction, NativeAd.OnNativeAdLoadedListener, ListenerSet.Event,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2, Continuation, Predicate {
    public final int kind;
    public final Object target;

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // Records the loaded ad and, once the loader is idle, finishes the batch, fires callbacks
        // and logs success.
        final NativeBatchAd this$0 = (NativeBatchAd) this.target;
        final AppLogger logger = AppLogger.DEFAULT;
        logger.log(new LoadedLog(this$0));
        final ResponseInfo responseInfo;
        final NativeBatchAd.NativeAdBean adBean = new NativeBatchAd.NativeAdBean(nativeAd,
                (responseInfo = nativeAd.getResponseInfo()) != null ? responseInfo.getMediationAdapterClassName() : null);
        final LinkedList<NativeBatchAd.NativeAdBean> nativeAds = this$0.nativeAds;
        // New ads go to the head of the list, so the list is ordered newest first.
        nativeAds.add(0, adBean);
        nativeAd.setOnPaidEventListener(this$0.listener);
        // While the loader is still loading, this ad is only stored; completion runs once for the
        // last ad of the batch.
        if (!((LoadableAd) this$0.loaderLazy.getValue()).isLoading()) {
            this$0.finishLoading();
            logger.log(new LoadCompleteLog(this$0));
            // The first callback only fires when at least one ad is stored.
            if (!nativeAds.isEmpty()) {
                final InteropUtils d = this$0.callback;
                if (d != null) {
                    d.onLoaded(this$0);
                }
            }
            final ViewGroup pendingContainer = this$0.pendingContainer;
            if (pendingContainer != null) {
                final int pendingPosition = this$0.pendingPosition;
                // A pending position of 0 means no show request was queued.
                if (pendingPosition != 0) {
                    this$0.show(pendingContainer, pendingPosition, false);
                }
            }
            final BaseBundle c = this$0.buildEventBundle();
            // is_retry is sent as 1 or 0, not as a boolean.
            c.putInt("is_retry", this$0.isRetry ? 1 : 0);
            final Unit unit = Unit.INSTANCE;
            // The event is sent only when a context is set; the debug log is also gated on log
            // level 3, which is Log.DEBUG.
            if (this$0.context != null) {
                if (CommonHelpers.isLoggable(3)) {
                    Log.d("EventAgent", "event=ad_load_success_c, bundle=" + c);
                }
                final Function2 eventCallback = AnalyticsTracker.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke("ad_load_success_c", c);
                }
            }
            final InteropUtils d2 = this$0.callback;
            if (d2 != null) {
                d2.onLoaded(this$0);
            }
        }
    }

    public ListenerAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Applies the origin OETF and then clamps the result into [min, max].
     */
    @Override
    public final double transfer(final double n) {
        final RgbSpace space = (RgbSpace) this.target;
        return RangesKt.coerceIn(space.oetfOrigin.transfer(n), space.min, space.max);
    }

    @Override
    public final boolean test(final Object o) {
        return RewardedCsmAdLoader.c((String) this.target, (SMARewardedNetworkEvent) o);
    }

    /**
     * Returns whether the fetch task succeeded. On success the activated cache is reset and the
     * experiments are replaced.
     */
    @Override
    public final Object then(final Task task) {
        final RemoteConfig remoteConfig = (RemoteConfig) this.target;
        boolean activated;
        if (task.isSuccessful()) {
            final ConfigCacheClient activatedCache = remoteConfig.activatedConfigsCache;
            // clear() swaps the cached task under the cache's own lock, so readers of the cache
            // see either the old or the new task, then clears the stored file.
            activatedCache.clear();
            if (task.getResult() != null) {
                final JSONArray experiments = ((com.google.firebase.remoteconfig.internal.ConfigContainer) task.getResult()).getAbtExperiments();
                final FirebaseABTesting abTesting = remoteConfig.abTesting;
                if (abTesting != null) {
                    // Parse and update errors are only logged; the method still returns true.
                    try {
                        abTesting.replaceAllExperiments(RemoteConfig.parseExperiments(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }

    /**
     * Kind 2 reports the play-when-ready flag and the state from the target; any other kind
     * signals DRM keys loaded.
     */
    @Override
    public void invoke(Object o) {
        switch (kind){
            case 2:{
                final PlaybackSnapshot playbackInfo = (PlaybackSnapshot) this.target;
                final com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) o;
                final int unusedState = com.google.android.exoplayer2.k_2.n0;
                listener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState);
                break;
            }
            default:{
                ((AnalyticsListener) o).onDrmKeysLoaded();
                break;
            }
        }
    }
}
