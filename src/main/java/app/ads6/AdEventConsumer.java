/*
 * Dispatches one Consumer.accept call to one of thirteen actions selected by a fixed integer. The
 * constructor stores the target, and accept casts it and the incoming value to each branch's
 * types. Each branch then sets a field on a mapper or VAST builder, hands an observer or listener
 * to a lifecycle, notification, MRAID or media-player helper, fires an interstitial callback, or
 * reports an error to a VAST element presenter. The instance keeps no state beyond its two final
 * fields.
 */
package app.ads6;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class AdEventConsumer implements Consumer {
    public final Object target;
    /**
     * Values 0 to 11 select their case, and every other value reaches the default error branch.
     */
    public final int selector;

    public AdEventConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // A target or value of the wrong type fails with ClassCastException at the cast inside the
        // chosen branch.
        switch (selector) {
            case 0:
                ((AdMobUnifiedAdMapper) target).setHeadline((String) value);
                return;
            case 1:
                AndroidXLifecycle.c((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 2:
                ViewLifecycle.a((ViewLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 3:
                // Here target is the ad and value is the listener. Case 4 is the opposite, with
                // target the listener and value the ad.
                InterstitialAd interstitialAd = (InterstitialAd) target;
                ((EventListener) value).onAdClicked(interstitialAd);
                return;
            case 4:
                ((EventListener) target).onAdTTLExpired((InterstitialAd) value);
                return;
            case 5:
                RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) value);
                return;
            case 6:
                MraidInteractor.w((MraidExposureProperties) target, (MraidInteractor.Callback) value);
                return;
            case 7:
                MraidPresenterImpl.g((MraidPresenterImpl) target, (Whatever) value);
                return;
            case 8:
                ((MediaFile.Builder) target).setMaxBitrate((Integer) value);
                return;
            case 9:
                ((VastBeacon.Builder) target).setUri((String) value);
                return;
            case 10:
                ((Verification.Builder) target).setVendor((String) value);
                return;
            case 11:
                SystemMediaPlayer.a((SystemMediaPlayer) target, (VideoPlayer.OnVolumeChangeListener) value);
                return;
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) value);
                return;
        }
    }
}
