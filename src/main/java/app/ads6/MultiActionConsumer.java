/*
 * Packs five unrelated callbacks into one Consumer. Each instance stores a kind code and two
 * captured objects. accept casts these, together with the incoming value, to the types that kind
 * expects. Kinds 0, 1, 2 and the default forward all three to a static method of a Smaato class.
 * Kind 3 applies MRAID orientation properties itself, using the content view's context. The fields
 * are final, so an instance gives the same routing on every accept.
 */
package app.ads6;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MultiActionConsumer implements Consumer {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public MultiActionConsumer(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        // The kind alone picks the branch. Pairing a kind with captured objects or a value of
        // other types throws ClassCastException at the first cast.
        switch (kind) {
            case 0:
                SMAAdMobNativeAd.c((SMAAdMobNativeAd) receiver, (String) argument, (MediationAdLoadCallback) value);
                return;
            case 1:
                BannerViewModel.g((BannerViewModel) receiver, (BannerError) argument, (BannerView) value);
                return;
            case 2:
                // Here both captured objects belong to the web request: the request and its
                // response. The accepted value is the WebViewClientCallback, and all three go to
                // BaseWebViewClient.c in that order.
                BaseWebViewClient.c((WebResourceRequest) receiver, (WebResourceResponse) argument, (BaseWebViewClient.WebViewClientCallback) value);
                return;
            case 3:
                MraidPresenterImpl$a presenterCallback = (MraidPresenterImpl$a) receiver;
                MraidOrientationProperties mraidOrientationProperties = (MraidOrientationProperties) argument;
                // The content view is used only as a View, to supply the Context the orientation
                // manager needs.
                View view = (RichMediaAdContentView) value;
                // Reaches the orientation manager through the presenter held in this$0. That
                // presenter must hold a non-null orientationManager when the view arrives, or this
                // line throws NullPointerException.
                presenterCallback.this$0.orientationManager.applyOrientationProperties(view.getContext(), mraidOrientationProperties);
                return;
            // Every kind from 4 upward lands here, not only 4.
            default:
                RichMediaAdContentView.d((RichMediaAdContentView) receiver, (RichMediaAdContentView.Callback) argument, (Whatever) value);
                return;
        }
    }
}
