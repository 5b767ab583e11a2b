/*
 * Bridges the Consumer interface to thirteen explicit actions plus a default, all chosen by a type
 * number fixed when the object is built. On accept, the stored target and the incoming value are
 * cast to the pair of types that number names. The pair is then handed either to a static helper
 * on the owning class or to a method on the target itself. Because the target is captured once,
 * one instance can be applied to many values, for example to each listener or handler in turn. A
 * wrong pairing of type and objects fails only when accept runs.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;
import android.view.View;

import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;

// Shared consumer; type selects which target receives the accepted value.
public final class b_2 implements Consumer {
    /**
     * Branch selector. Cases cover 0 through 12, and any other number is routed to the default
     * branch.
     */
    public final int type;
    /**
     * Object captured at construction, which may be a lifecycle owner, view, listener, exception,
     * flag, builder or String. It is cast on each accept call.
     */
    public final Object target;

    static final int TYPE_ViewLifecycleConsumer__ActivityLifecycle_Observer = 0;

    static final int TYPE_ViewLifecycleConsumer__ProcessLifecycleOwner_Handler = 1;

    static final int TYPE_ViewLifecycleConsumer__View_ViewabilityTracker = 2;

    static final int TYPE_ViewLifecycleConsumer__EventListenerNotifications_EventListener = 3;

    static final int TYPE_ViewLifecycleConsumer__EventListener_RewardedInterstitialAd = 4;

    static final int TYPE_ViewLifecycleConsumer__MraidException_ErrorListener = 5;

    static final int TYPE_ViewLifecycleConsumer__Boolean_Callback = 6;

    static final int TYPE_ViewLifecycleConsumer__MraidPresenterImpl_Whatever = 7;

    static final int TYPE_ViewLifecycleConsumer__AdBuilder_String = 8;

    static final int TYPE_ViewLifecycleConsumer__IconBuilder_Float = 9;

    static final int TYPE_ViewLifecycleConsumer__MediaFileBuilder_Integer = 10;

    static final int TYPE_ViewLifecycleConsumer__UniversalAdIdBuilder_String = 11;

    static final int TYPE_ViewLifecycleConsumer__WrapperBuilder_List = 12;

    /**
     * Target is stored before it is ever used, and type is not validated here.
     */
    public b_2(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case TYPE_ViewLifecycleConsumer__ActivityLifecycle_Observer:
                ActivityLifecycle.e((ActivityLifecycle) target, (Lifecycle.Observer) o);
                break;

            case TYPE_ViewLifecycleConsumer__ProcessLifecycleOwner_Handler:
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) target, (Handler) o);
                break;

            // The view is the fixed side and the tracker arrives as the value, so one view can be
            // paired with every tracker passed in.
            case TYPE_ViewLifecycleConsumer__View_ViewabilityTracker:
                OMTrackingRemoteSource.a((View) target, (ViewabilityTracker) o);
                break;

            case TYPE_ViewLifecycleConsumer__EventListenerNotifications_EventListener:
                EventListenerNotifications.g((EventListenerNotifications) target, (EventListener) o);
                break;

            // Tells the captured rewarded listener that the accepted ad's time-to-live expired.
            case TYPE_ViewLifecycleConsumer__EventListener_RewardedInterstitialAd:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdTTLExpired((RewardedInterstitialAd) o);
                break;

            // The same captured exception is passed to each error listener accepted, so several
            // listeners can receive one error.
            case TYPE_ViewLifecycleConsumer__MraidException_ErrorListener:
                MraidJsProperties.c((MraidException) target, (ErrorListener) o);
                break;

            // The flag is fixed at construction and combined with whichever callback is accepted.
            case TYPE_ViewLifecycleConsumer__Boolean_Callback:
                MraidInteractor.b((Boolean) target, (MraidInteractor.Callback) o);
                break;

            // Forwards the presenter and the accepted Whatever value to the presenter class's
            // static helper.
            case TYPE_ViewLifecycleConsumer__MraidPresenterImpl_Whatever:
                MraidPresenterImpl.l((MraidPresenterImpl) target, (Whatever) o);
                break;

            // Builder branches store the accepted value on the captured builder, and a later
            // accept overwrites the earlier value.
            case TYPE_ViewLifecycleConsumer__AdBuilder_String:
                ((Ad.Builder) target).setAdType((String) o);
                break;

            case TYPE_ViewLifecycleConsumer__IconBuilder_Float:
                ((Icon.Builder) target).setPxRatio((Float) o);
                break;

            case TYPE_ViewLifecycleConsumer__MediaFileBuilder_Integer:
                ((MediaFile.Builder) target).setBitrate((Integer) o);
                break;

            case TYPE_ViewLifecycleConsumer__UniversalAdIdBuilder_String:
                ((UniversalAdId.Builder) target).setValue((String) o);
                break;

            // The list is handed to the builder as received, with no copy made here.
            case TYPE_ViewLifecycleConsumer__WrapperBuilder_List:
                ((Wrapper.Builder) target).setAdVerifications((List) o);
                break;

            // Covers every unmatched type. Here the captured target is a String and the accepted
            // value is a presenter, the reverse of most builder cases.
            default:
                VastElementView.d((String) target, (VastElementPresenter) o);
                break;

        }
    }
}
