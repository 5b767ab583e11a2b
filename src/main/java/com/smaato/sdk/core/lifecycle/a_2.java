/*
 * Adapts the single-argument Consumer interface to many unrelated actions. The constructor fixes a
 * target object and a type number, and each accept call casts both the target and the received
 * value to whatever that number expects. Some branches pass the pair to a static helper on the
 * owning class, while others call a setter or listener method on the target directly. Both fields
 * are final, so one instance performs the same action on every value it receives. A mismatch
 * between type and the real objects surfaces only when accept runs, as a ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.UniversalAdId;

import java.util.Map;

// Shared consumer; type selects which target receives the accepted value.
public final class a_2 implements Consumer {
    /**
     * Selects the branch in accept. Values 0 to 11 each have a case, and any other value, negative
     * or larger, falls to the default branch.
     */
    public final int type;
    /**
     * Receiver captured at construction. Depending on type it is an owning object, listener,
     * builder, map or flag, and it is cast again on every call.
     */
    public final Object target;

    static final int TYPE_LifecycleSwitchConsumer__ActivityLifecycle_Observer = 0;

    static final int TYPE_LifecycleSwitchConsumer__SmaatoSdkViewModel_Consumer = 1;

    static final int TYPE_LifecycleSwitchConsumer__DiRegistry_ViewabilityPlugin = 2;

    static final int TYPE_LifecycleSwitchConsumer__String_Map = 3;

    static final int TYPE_LifecycleSwitchConsumer__EventListener_InterstitialAd = 4;

    static final int TYPE_LifecycleSwitchConsumer__NativeAdViewModel_a_NativeAdRenderer = 5;

    static final int TYPE_LifecycleSwitchConsumer__RewardedAdEventListenerNotifications_EventListener = 6;

    static final int TYPE_LifecycleSwitchConsumer__MraidInteractor_String = 7;

    static final int TYPE_LifecycleSwitchConsumer__Callback_Boolean = 8;

    static final int TYPE_LifecycleSwitchConsumer__AdBuilder_Boolean = 9;

    static final int TYPE_LifecycleSwitchConsumer__CompanionBuilder_Float = 10;

    static final int TYPE_LifecycleSwitchConsumer__IconBuilder_String = 11;

    /**
     * Takes the target first and the type second, and stores both as given without checking the
     * range.
     */
    public a_2(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case TYPE_LifecycleSwitchConsumer__ActivityLifecycle_Observer:
                ActivityLifecycle.c((ActivityLifecycle) target, (Lifecycle.Observer) o);
                break;

            // The roles are reversed here: the captured target is a Boolean flag, and the accepted
            // value is itself a Consumer.
            case TYPE_LifecycleSwitchConsumer__SmaatoSdkViewModel_Consumer:
                SmaatoSdkViewModel.e((Boolean) target, (Consumer) o);
                break;

            case TYPE_LifecycleSwitchConsumer__DiRegistry_ViewabilityPlugin:
                DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) o);
                break;

            case TYPE_LifecycleSwitchConsumer__String_Map: {
                // The map is the captured side, but the received String goes first in the helper
                // call, so argument order differs from field order.
                Map map = (Map) target;
                InterstitialCsmAdLoader.a((String) o, map);
                break;
            }

            // Notifies the captured listener that the accepted ad was closed. Reusing the instance
            // delivers each closed ad to that same listener.
            case TYPE_LifecycleSwitchConsumer__EventListener_InterstitialAd:
                ((EventListener) target).onAdClosed((InterstitialAd) o);
                break;

            case TYPE_LifecycleSwitchConsumer__NativeAdViewModel_a_NativeAdRenderer: {
                NativeAdViewModel$a observer = (NativeAdViewModel$a) target;
                NativeAdRenderer renderer = (NativeAdRenderer) o;
                // First clears the renderer reference held by the enclosing view model, reached
                // through this$0. Only then does it let the renderer destroy its view.
                observer.this$0.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                break;
            }

            case TYPE_LifecycleSwitchConsumer__RewardedAdEventListenerNotifications_EventListener:
                RewardedAdEventListenerNotifications.i((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) o);
                break;

            // Each accepted String is forwarded as one add-event-listener request, so repeated
            // values are forwarded repeatedly.
            case TYPE_LifecycleSwitchConsumer__MraidInteractor_String:
                ((MraidInteractor) target).handleAddEventListener((String) o);
                break;

            case TYPE_LifecycleSwitchConsumer__Callback_Boolean:
                ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) o);
                break;

            // Builder branches mutate the captured builder in place with the boxed value as
            // received, so the last accepted value is the one the builder keeps.
            case TYPE_LifecycleSwitchConsumer__AdBuilder_Boolean:
                ((Ad.Builder) target).setConditionalAd((Boolean) o);
                break;

            case TYPE_LifecycleSwitchConsumer__CompanionBuilder_Float:
                ((Companion.Builder) target).setExpandedWidth((Float) o);
                break;

            case TYPE_LifecycleSwitchConsumer__IconBuilder_String:
                ((Icon.Builder) target).setApiFramework((String) o);
                break;

            // Every type not matched above, such as 12 or -1, lands here and treats the target as
            // a UniversalAdId builder.
            default:
                ((UniversalAdId.Builder) target).setIdValue((String) o);
                break;

        }
    }
}
