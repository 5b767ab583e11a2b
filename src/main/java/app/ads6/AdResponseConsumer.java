/*
 * Chooses one of fifteen single-argument actions with an integer selector and exposes it as the
 * SDK's Consumer. The constructor pairs the selector with a target, and accept applies the chosen
 * action to that target and the incoming value. Some branches set fields on the native-ad mapper
 * or VAST builders, and others pass the pair to repository, activity, MRAID or presenter helpers.
 * The rest notify interstitial or rewarded listeners or animate a VAST element out of view. No
 * state changes after construction.
 */
package app.ads6;

import android.graphics.Rect;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class AdResponseConsumer implements Consumer {
    public final Object target;
    /**
     * Values 0 to 13 select their case; any other value runs the default animation branch.
     */
    public final int selector;

    public AdResponseConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Wrong runtime types surface as ClassCastException at the casts in the branch the
        // selector picks.
        switch (selector) {
            case 0:
                ((AdMobUnifiedAdMapper) target).setCallToAction((String) value);
                return;
            case 1:
                AndroidXLifecycle.g((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 2:
                // Here the captured target is itself a Consumer, and it is passed to the
                // repository helper together with the AdResponse that arrives as the value.
                SmaatoSdkRepository.f((Consumer) target, (AdResponse) value);
                return;
            case 3:
                // The load error is captured at construction and delivered to whichever listener
                // arrives as the value, so one instance can notify several listeners of the same
                // error.
                InterstitialRequestError interstitialRequestError = (InterstitialRequestError) target;
                ((EventListener) value).onAdFailedToLoad(interstitialRequestError);
                return;
            case 4:
                InterstitialAdActivity.c((InterstitialAdActivity) target, (Boolean) value);
                return;
            case 5:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClosed((RewardedInterstitialAd) value);
                return;
            case 6:
                MraidInteractor.g((Rect) target, (MraidInteractor.Callback) value);
                return;
            case 7:
                // The captured Whatever value and the incoming Consumer are passed to the
                // presenter helper in that order.
                MraidPresenterImpl.k((Whatever) target, (Consumer) value);
                return;
            case 8:
                ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) value);
                return;
            case 9:
                ((Creative.Builder) target).setApiFramework((String) value);
                return;
            case 10:
                ((Icon.Builder) target).setXPosition((String) value);
                return;
            case 11:
                ((MediaFile.Builder) target).setHeight((Float) value);
                return;
            case 12:
                ((Tracking.Builder) target).setVastEvent((VastEvent) value);
                return;
            case 13:
                ((ViewableImpression.Builder) target).setId((String) value);
                return;
            default:
                ((AnimationHelper) target).hideWithAnim((VastElementView) value);
                return;
        }
    }
}
