/*
 * Applies one of eleven actions to the value given to accept, picked by the selector fixed at
 * construction. Because no target is stored, the value carries everything the branch needs. The
 * branches report an impression, pass a Consumer to a view-model, interstitial or rewarded helper,
 * or pass a BiConsumer to the MRAID bridge. The others notify MRAID, closable-view, web-view or
 * video-player callbacks, or run a Runnable.
 */
package app.ads6;

import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class CloseCallbackConsumer implements Consumer {
    /**
     * Values 0 to 9 select their case; every other value is run as a Runnable by the default
     * branch.
     */
    public final int selector;

    public CloseCallbackConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                ((MediationAdCallback) value).reportAdImpression();
                return;
            case 1:
                SmaatoSdkViewModel.f((Consumer) value);
                return;
            // Each of cases 1 to 3 passes the same Consumer type to a different static helper, so
            // the selector alone decides which one receives it.
            case 2:
                InterstitialAdBaseDelegate.m((Consumer) value);
                return;
            case 3:
                RewardedAdDelegate.n((Consumer) value);
                return;
            case 4:
                MraidJsMethods.h((BiConsumer) value);
                return;
            case 5:
                ((MraidInteractor.Callback) value).processLoadCompleted();
                return;
            case 6:
                MraidInteractor.r((MraidInteractor.Callback) value);
                return;
            case 7:
                ((ClosableView.OnCloseClickListener) value).onCloseClick();
                return;
            case 8:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int ignored = RichMediaWebView$c.b;
                // The violation is reported with the tag "JS_ON_BEFORE_UNLOAD_DIALOG".
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                return;
            case 9:
                ((VastVideoPlayer.EventListener) value).onCompanionShown();
                return;
            default:
                ((Runnable) value).run();
                return;
        }
    }
}
