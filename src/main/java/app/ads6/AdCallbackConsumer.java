/*
 * Maps an integer selector chosen at construction to one of thirteen single-argument actions
 * behind the SDK's Consumer interface. The target captured by the constructor is combined with
 * each value passed to accept: it feeds ad-mapper and VAST builder setters, lifecycle and activity
 * helpers, and interstitial, rewarded, MRAID and web-view callbacks. Both fields are final, so the
 * chosen action and its target stay fixed for the life of the instance.
 */
package app.ads6;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastTree;

import java.util.Map;

public final class AdCallbackConsumer implements Consumer {
    public final Object target;
    /**
     * Values 0 to 11 select their case, and any other value runs the default VastTree version
     * setter.
     */
    public final int selector;

    public AdCallbackConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Casts are unchecked until this point, so a target or value of the wrong type throws
        // ClassCastException only when accept is called.
        switch (selector) {
            case 0:
                ((AdMobUnifiedAdMapper) target).setStarRating((Double) value);
                return;
            case 1:
                AndroidXLifecycle.e((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 2:
                // Case 2 treats target as the ad and value as the listener, while case 4 reverses
                // the roles for the impression event.
                InterstitialAd interstitialAd = (InterstitialAd) target;
                ((EventListener) value).onAdClosed(interstitialAd);
                return;
            case 3:
                InterstitialAdActivity.d((InterstitialAdActivity) target, (ViewDelegateStorage) value);
                return;
            case 4:
                ((EventListener) target).onAdImpression((InterstitialAd) value);
                return;
            case 5:
                // The captured map is the target, but the static helper receives the incoming
                // string first and the map second.
                Map map = (Map) target;
                RewardedCsmAdLoader.b((String) value, map);
                return;
            case 6:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdReward((RewardedInterstitialAd) value);
                return;
            case 7:
                MraidInteractor.E((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) value);
                return;
            case 8:
                ResizeManager resizeManager = (ResizeManager) target;
                ((ResizeManager.Listener) value).onResized(resizeManager.d.getCloseButton());
                return;
            case 9:
                // The URL is captured at construction, so every callback passed to this instance
                // receives the same URL.
                String str = (String) target;
                ((RichMediaWebView.Callback) value).onUrlClicked(str);
                return;
            case 10:
                ((InLine.Builder) target).setAdServingId((String) value);
                return;
            case 11:
                ((MediaFile.Builder) target).setScalable((Boolean) value);
                return;
            default:
                ((VastTree.Builder) target).setVersion((String) value);
                return;
        }
    }
}
