/*
 * Adapts three different callback targets to Smaato's single Consumer interface. The constructor
 * stores a kind code, a receiver and a bound argument. Later, accept casts them, together with the
 * value it is given, to the types that kind expects. It then forwards all three to one static
 * method of a Smaato class. Instances keep no state beyond these three final fields, so one
 * instance can serve any number of accept calls.
 */
package app.ads6;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.NativeAdRenderer;

public final class ActionConsumer implements Consumer {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ActionConsumer(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object mediationAdLoadCallback) {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        // Any kind other than 0 or 1 takes the default branch, which casts the receiver to
        // EventListenerNotifications. A mismatched receiver therefore throws ClassCastException
        // rather than being ignored.
        switch (kind) {
            case 0:
                SMAAdMobNativeAd.b((SMAAdMobNativeAd) receiver, (NativeAdRenderer) argument, (MediationAdLoadCallback) mediationAdLoadCallback);
                return;
            case 1:
                SmaatoSdkViewModel.c((SmaatoSdkViewModel) receiver, (Consumer) argument, (Boolean) mediationAdLoadCallback);
                return;
            default:
                EventListenerNotifications eventListenerNotifications = (EventListenerNotifications) receiver;
                // In this branch the accepted value is the listener and the stored argument is the
                // Throwable. This is the reverse of the branches above, where the accepted value
                // is passed last.
                EventListenerNotifications.d((EventListener) mediationAdLoadCallback, eventListenerNotifications, (Throwable) argument);
                return;
        }
    }
}
