/*
 * Runs one of eleven single-argument actions on the value passed to accept, selected by an integer
 * fixed at construction. No target is captured, so the value carries everything. The branches
 * report an impression or forward a progress bar to a browser-activity helper. They can also step
 * a browser back, or hand a DiRegistry to a violation-reporter, rich-media, video, macro or player
 * helper. The rest notify MRAID, web-view or VAST-element callbacks.
 */
package app.ads6;

import android.widget.ProgressBar;

import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class DiRegistryConsumer implements Consumer {
    /**
     * Values 0 to 9 select their case; every other value runs the default onContentLoaded branch.
     */
    public final int selector;

    public DiRegistryConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                ((MediationAdCallback) value).reportAdImpression();
                return;
            case 1:
                SmaatoSdkBrowserActivity.i((ProgressBar) value);
                return;
            case 2:
                // The object reached through the model's field e goes through requireNonNull
                // before goBack is called on it.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) value).b.e).goBack();
                return;
            case 3:
                // Cases 3, 4, 7, 8 and 9 all take a DiRegistry and differ only in which static
                // helper receives it.
                DiAdQualityViolationReporterLayer.b((DiRegistry) value);
                return;
            case 4:
                RichMediaLightModuleInterface.l((DiRegistry) value);
                return;
            case 5:
                ((MraidInteractor.Callback) value).processCollapse();
                return;
            case 6:
                ((RichMediaWebView.Callback) value).onError();
                return;
            case 7:
                VideoModuleInterface.N((DiRegistry) value);
                return;
            case 8:
                DiMacros.o((DiRegistry) value);
                return;
            case 9:
                DiPlayerLayer.s((DiRegistry) value);
                return;
            default:
                ((VastElementPresenter) value).onContentLoaded();
                return;
        }
    }
}
