/*
 * Binds a captured target to one of twelve single-argument actions, selected by an integer, behind
 * the SDK's Consumer interface. On each accept call the branch for the selector casts target and
 * value, then applies a setter on the native-ad mapper or a VAST builder, or passes both objects
 * to a lifecycle, repository, visibility, activity or MRAID helper. Case 4 notifies an
 * interstitial listener. Both fields are final.
 */
package app.ads6;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.adapters.admob.nativead.AdMobUnifiedAdMapper;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class AdWrapperConsumer implements Consumer {
    public final Object target;
    /**
     * Values 0 to 10 select their case; every other value runs the default Wrapper creatives
     * setter.
     */
    public final int selector;

    public AdWrapperConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                ((AdMobUnifiedAdMapper) target).setAdvertiser((String) value);
                return;
            case 1:
                AndroidXLifecycle.d((AndroidXLifecycle) target, (Lifecycle.Observer) value);
                return;
            case 2:
                // The target Consumer is passed to the repository helper along with the Throwable
                // that arrives as the value.
                SmaatoSdkRepository.c((Consumer) target, (Throwable) value);
                return;
            case 3:
                ViewVisibilityObserver.a((ViewVisibilityObserver) target, (View) value);
                return;
            case 4:
                // The ad is captured as the target and the listener arrives as the value, so
                // several listeners can be told the same ad opened.
                InterstitialAd interstitialAd = (InterstitialAd) target;
                ((EventListener) value).onAdOpened(interstitialAd);
                return;
            case 5:
                InterstitialAdActivity.a((InterstitialAdActivity) target, (Boolean) value);
                return;
            case 6:
                MraidInteractor.C((Rect) target, (MraidInteractor.Callback) value);
                return;
            case 7:
                ((AdParameters.Builder) target).setXmlEncoded((Boolean) value);
                return;
            case 8:
                ((AdSystem.Builder) target).setVersion((String) value);
                return;
            case 9:
                ((IconClicks.Builder) target).setIconClickThrough((String) value);
                return;
            case 10:
                ((MediaFile.Builder) target).setMaintainAspectRatio((Boolean) value);
                return;
            default:
                ((Wrapper.Builder) target).setCreatives((List) value);
                return;
        }
    }
}
