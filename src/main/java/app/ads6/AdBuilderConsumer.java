/*
 * Wraps one of fifteen unrelated single-argument actions in the SDK's Consumer interface, chosen
 * by an integer selector fixed at construction. The constructor captures a target object. Each
 * accept call casts the target and the incoming value to the types its branch expects, then calls
 * a builder or mapper setter, forwards to a static helper, or fires a listener callback. Neither
 * field changes after construction, so one instance can serve any number of accept calls.
 */
package app.ads6;

import android.graphics.Rect;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.adapters.admob.rewarded.SMAAdMobRewardedVideoAd;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;

public final class AdBuilderConsumer implements Consumer {
    /**
     * Holds the receiver or the argument, depending on the selector: it is the ad handed to the
     * listener in case 3 but the builder being written in cases 9 to 13.
     */
    public final Object target;
    /**
     * Values 0 to 13 pick their own case, and every other value, including negative ones, falls to
     * the default StaticResource branch.
     */
    public final int selector;

    public AdBuilderConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // If the selector does not match the runtime types of target and value, the cast throws
        // ClassCastException here rather than at construction.
        switch (selector) {
            case 0:
                ((AdMobUnifiedAdMapper) target).setBody((String) value);
                return;
            case 1:
                SMAAdMobRewardedVideoAd.d((SMAAdMobRewardedVideoAd) target, (MediationRewardedAdCallback) value);
                return;
            case 2:
                AndroidXLifecycle.a((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 3:
                // The roles here are the reverse of case 4: target is the ad and value is the
                // listener told that its TTL expired.
                InterstitialAd interstitialAd = (InterstitialAd) target;
                ((EventListener) value).onAdTTLExpired(interstitialAd);
                return;
            case 4:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClicked((RewardedInterstitialAd) value);
                return;
            case 5:
                MraidInteractor.e((String) target, (MraidInteractor.Callback) value);
                return;
            case 6:
                MraidInteractor.m((Rect) target, (MraidInteractor.Callback) value);
                return;
            case 7:
                MraidPresenterImpl.b((MraidPresenterImpl) target, (Boolean) value);
                return;
            case 8:
                // The close button is read from the manager when accept runs, not when the
                // consumer is built.
                ResizeManager resizeManager = (ResizeManager) target;
                ((ResizeManager.Listener) value).onCloseClicked(
                        resizeManager.d.getCloseButton());
                return;
            case 9:
                ((Category.Builder) target).setCategoryCode((String) value);
                return;
            case 10:
                ((Companion.Builder) target).setAdSlotID((String) value);
                return;
            case 11:
                ((Creative.Builder) target).setAdId((String) value);
                return;
            case 12:
                ((Icon.Builder) target).setHeight((Float) value);
                return;
            case 13:
                ((MediaFile.Builder) target).setWidth((Float) value);
                return;
            default:
                ((StaticResource.Builder) target).setUri((String) value);
                return;
        }
    }
}
