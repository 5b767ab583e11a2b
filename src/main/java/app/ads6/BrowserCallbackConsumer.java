/*
 * Runs one of twelve actions on the value passed to accept, chosen by the selector given at
 * construction. There is no captured target, so each branch gets everything it needs from the
 * value. Depending on the selector, the branch reports an ad click, passes the value to a browser,
 * view-model, rewarded, MRAID-bridge or video-presenter helper, runs a Runnable, reports a
 * web-view violation, or notifies an MRAID, video-player or VAST-element callback.
 */
package app.ads6;

import android.widget.ProgressBar;

import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class BrowserCallbackConsumer implements Consumer {
    /**
     * Values 0 to 10 select their case; every other value runs the default onContentStartedToLoad
     * branch.
     */
    public final int selector;

    public BrowserCallbackConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                ((MediationAdCallback) value).reportAdClicked();
                return;
            case 1:
                SmaatoSdkBrowserActivity.h((ProgressBar) value);
                return;
            case 2:
                com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) value;
                // Nothing happens when f is null. Otherwise the URL is taken from the model's
                // field g.
                if (browser.f != null) {
                    BrowserModel browserModel = browser.b;
                    // A missing URL is only logged. Execution goes on, and the null check below
                    // then skips the URL handling and the browser close.
                    if (browserModel.g == null) {
                        browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                    }
                    String str = browserModel.g;
                    if (str != null) {
                        // The URL is passed on before the browser is closed, so the order of these
                        // two calls matters.
                        browser.d.handleUrlOnBackGround(str, null, null);
                        browser.f.closeBrowser();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((Runnable) value).run();
                return;
            case 4:
                SmaatoSdkViewModel.a((Consumer) value);
                return;
            case 5:
                RewardedAdDelegate.o((Consumer) value);
                return;
            case 6:
                MraidJsMethods.m((BiConsumer) value);
                return;
            case 7:
                ((MraidInteractor.Callback) value).processVisibilityParamsCheck();
                return;
            case 8:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) value;
                int ignored = RichMediaWebView$c.b;
                // The callback is told of a violation tagged "JS_PROMPT_DIALOG".
                callback.onAdViolation("JS_PROMPT_DIALOG", "");
                return;
            case 9:
                ((VastVideoPlayer.EventListener) value).onClose();
                return;
            case 10:
                VastVideoPlayerPresenter.c((VastVideoAdPlayerView) value);
                return;
            default:
                ((VastElementPresenter) value).onContentStartedToLoad();
                return;
        }
    }
}
