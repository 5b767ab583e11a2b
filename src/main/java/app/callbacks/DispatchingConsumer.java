/*
 * Adapts one Consumer type to thirteen callbacks: the constructor captures a target and an integer
 * selector, and each accept call casts the target and the consumed value to the types the chosen
 * branch expects. Branches 0 to 5 and the default branch call SDK helpers or listeners. Branches 6
 * to 11 each set one property on a VAST model builder. Both fields are final, so an instance
 * always routes to the same branch.
 */
package app.callbacks;

import android.app.Dialog;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

/**
 * Consumer that forwards the consumed value, together with a captured target,
 * to one of several callbacks selected by {@code id}.
 */
public final class DispatchingConsumer implements Consumer {
    /**
     * Picks the branch in accept and is fixed at construction.
     */
    public final int id;
    /**
     * Object handed to, or acted on by, the selected branch; the type it must have depends on id.
     */
    public final Object target;

    public DispatchingConsumer(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int id = this.id;
        Object target = this.target;
        // Any id outside 0 to 11, negatives included, takes the default branch and then needs a
        // VideoPlayer target; a wrong-typed target or value throws ClassCastException at the cast.
        switch (id) {
            case 0:
                SmaatoSdkBrowserActivity.c((String) target, (com.smaato.sdk.core.browser.a_2) value);
                return;
            case 1:
                LifecycleAdapter.f((LifecycleAdapter) target, (Lifecycle.Observer) value);
                return;
            case 2:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) target, (String) value);
                return;
            case 3:
                ((EventListener) target).onAdOpened((InterstitialAd) value);
                return;
            case 4:
                NativeAdViewModel.h((NativeAdViewModel) target, (AdResponse) value);
                return;
            case 5:
                {
                    com.smaato.sdk.richmedia.widget.d_2 dialogHolder = (com.smaato.sdk.richmedia.widget.d_2) target;
                    Dialog dialog = (Dialog) value;
                    // The consumed Dialog is dismissed first, then the holder's field a is set to
                    // null.
                    dialog.dismiss();
                    dialogHolder.a = null;
                    return;
                }
            case 6:
                {
                    ((Ad.Builder) target).setSequence((Integer) value);
                    return;
                }
            case 7:
                {
                    ((Advertiser.Builder) target).setName((String) value);
                    return;
                }
            case 8:
                {
                    ((Companion.Builder) target).setAssetHeight((Float) value);
                    return;
                }
            case 9:
                {
                    ((Icon.Builder) target).setOffset((String) value);
                    return;
                }
            case 10:
                {
                    ((UniversalAdId.Builder) target).setIdRegistry((String) value);
                    return;
                }
            case 11:
                {
                    ((Wrapper.Builder) target).setFallbackOnNoAd((Boolean) value);
                    return;
                }
            default:
                {
                    // Duration and current volume are read from the player when accept runs, then
                    // passed to the value's method f.
                    VideoPlayer player = (VideoPlayer) target;
                    ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) value)
                            .f(player.getDuration(), player.getCurrentVolume());
                    return;
                }
        }
    }
}
