/*
 * Turns one Consumer instance into any of eleven actions, chosen by a type number stored with a
 * target object. Each accept casts the target and the received value to the pair that type
 * expects, then calls either a static helper or a method on the target. The cases span lifecycle
 * observers, view model callbacks, rich-media and video module wiring, HTML building and VAST
 * model builders. Since both fields are final, the chosen action never changes for a given
 * instance.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;

// Shared consumer; type selects which target receives the accepted value.
public final class d_2 implements Consumer {
    /**
     * Decides the branch. Values 0 to 9 are listed explicitly, and everything else falls to the
     * default branch.
     */
    public final int type;
    /**
     * Captured receiver. Its runtime class must match what the chosen type casts it to.
     */
    public final Object target;

    static final int TYPE_AdLifecycleConsumer__LifecycleAdapter_Observer = 0;

    static final int TYPE_AdLifecycleConsumer__InterstitialAdBaseViewModel_AdResponse = 1;

    static final int TYPE_AdLifecycleConsumer__NativeAdRendererImpl_RichMediaAdContentView = 2;

    static final int TYPE_AdLifecycleConsumer__RichMediaLightModuleInterface_DiRegistry = 3;

    static final int TYPE_AdLifecycleConsumer__MraidInteractor_Callback = 4;

    static final int TYPE_AdLifecycleConsumer__MraidPresenterImpl_RichMediaAdContentView = 5;

    static final int TYPE_AdLifecycleConsumer__StringBuilder_Integer = 6;

    static final int TYPE_AdLifecycleConsumer__VideoModuleInterface_DiRegistry = 7;

    static final int TYPE_AdLifecycleConsumer__IconBuilder_String = 8;

    static final int TYPE_AdLifecycleConsumer__MediaFileBuilder_String = 9;

    /**
     * Stores the target and type without checks.
     */
    public d_2(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case TYPE_AdLifecycleConsumer__LifecycleAdapter_Observer:
                LifecycleAdapter.d((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;

            // Passes the accepted response straight to the view model as a successful load.
            case TYPE_AdLifecycleConsumer__InterstitialAdBaseViewModel_AdResponse:
                ((InterstitialAdBaseViewModel) target).onAdLoadingSucceeded((AdResponse) o);
                break;

            case TYPE_AdLifecycleConsumer__NativeAdRendererImpl_RichMediaAdContentView:
                NativeAdRendererImpl.b((NativeAdRendererImpl) target, (RichMediaAdContentView) o);
                break;

            // Module interfaces receive the registry as the accepted value, so one instance can be
            // applied to any registry passed in.
            case TYPE_AdLifecycleConsumer__RichMediaLightModuleInterface_DiRegistry:
                RichMediaLightModuleInterface.a((RichMediaLightModuleInterface) target, (DiRegistry) o);
                break;

            // Pairs the fixed interactor with the callback that is accepted.
            case TYPE_AdLifecycleConsumer__MraidInteractor_Callback:
                MraidInteractor.F((MraidInteractor) target, (MraidInteractor.Callback) o);
                break;

            case TYPE_AdLifecycleConsumer__MraidPresenterImpl_RichMediaAdContentView:
                MraidPresenterImpl.e((MraidPresenterImpl) target, (RichMediaAdContentView) o);
                break;

            // The StringBuilder is captured once, so every accept works on that same buffer with
            // the given integer.
            case TYPE_AdLifecycleConsumer__StringBuilder_Integer:
                RichMediaHtmlUtils.b((StringBuilder) target, (Integer) o);
                break;

            case TYPE_AdLifecycleConsumer__VideoModuleInterface_DiRegistry:
                VideoModuleInterface.t((VideoModuleInterface) target, (DiRegistry) o);
                break;

            // Builder branches set one field on the captured builder per call.
            case TYPE_AdLifecycleConsumer__IconBuilder_String:
                ((Icon.Builder) target).setProgram((String) o);
                break;

            case TYPE_AdLifecycleConsumer__MediaFileBuilder_String:
                ((MediaFile.Builder) target).setApiFramework((String) o);
                break;

            // All unlisted types reach here and treat the target as a Tracking builder, setting
            // its URL from the accepted String.
            default:
                ((Tracking.Builder) target).setUrl((String) o);
                break;

        }
    }
}
