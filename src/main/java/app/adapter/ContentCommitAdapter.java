/*
 * Adapts one target object to several unrelated callback interfaces. Each method casts target to
 * the type it needs, so calling a method whose cast does not match the target throws
 * ClassCastException. Committed IME content is wrapped as ContentInfoCompat and offered to a View.
 * transfer inverts a parametric colour curve from TransferParameters, and the other callbacks
 * forward to a config checker, a network monitor, a consent manager or an analytics listener.
 */
package app.adapter;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import androidx.core.view.ContentInfoCompat;
import kotlin.Unit;
import com.google.android.exoplayer2.util.ListenerSet;
import kotlin.jvm.functions.Function0;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.synerix.android.admob.consent.ConsentManager;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Predicate;

public final class ContentCommitAdapter implements TransferFunction, InputConnectionCompat.OnCommitContentListener, ConsentInformation.OnConsentInfoUpdateFailureListener,
        ListenerSet.Event, Predicate, ConnectionStatusWatcher.Callback {
    /**
     * Single delegate shared by every callback; the constructor argument decides which method can
     * be used.
     */
    public final Object target;

    public ContentCommitAdapter(final Object target) {
        this.target = target;
    }

    /**
     * Returns true only when performReceiveContent returns null, meaning the view consumed
     * everything; a non-null remainder or a failed permission request leaves false.
     */
    public final boolean onCommitContent(final InputContentInfoCompat content, int flags, Bundle bundle) {
        final View view = (View) this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // On API 25+ with flag bit 0x1 (grant read URI permission), permission is requested before
        // the URI is passed on; if the request throws, it is logged and nothing is inserted.
        if (sdkInt >= 25 && (flags & 0x1) != 0x0) {
            try {
                content.requestPermission();
            }
            catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return handled;
            }
            final InputContentInfo info = (InputContentInfo) content.unwrap();
            // The caller's Bundle is copied rather than changed, and a null one is replaced by a
            // fresh Bundle; the platform InputContentInfo then goes in under the androidx extra
            // key.
            if (bundle == null) {
                bundle = new Bundle();
            }
            else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        final InputContentInfoCompat impl;
        // The description and the single content URI form the ClipData; the link URI and the
        // extras go on the builder.
        final ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item((impl = content).getContentUri()));
        // Source 2 is the input method source in ContentInfoCompat; the builder picks the
        // platform (API 31+) or the compat implementation itself.
        final ContentInfoCompat.Builder b = new ContentInfoCompat.Builder(clipData, 2);
        b.setLinkUri(impl.getLinkUri());
        b.setExtras(bundle);
        if (ViewCompat.performReceiveContent(view, b.build()) == null) {
            handled = true;
        }
        return handled;
    }

    // Inverse of the parametric transfer curve
    @Override
    public final double transfer(final double valueSrgb) {
        final TransferParameters parameters = (TransferParameters) this.target;
        // Compose's parameters: d is the threshold, c the linear slope, a the scale and b the bias.
        final double threshold = parameters.getD();
        final double linearSlope = parameters.getC();
        // The branch point d*c lies in the input's units, the end of the linear segment; with a=1,
        // b=0, c=0.5, d=0.2 and gamma=2, input 0.25 ≥ 0.1 gives sqrt(0.25)=0.5, while 0.05 gives
        // 0.05/0.5=0.1.
        return valueSrgb >= threshold * linearSlope
                ? (Math.pow(valueSrgb, 1.0 / parameters.getGamma()) - parameters.getB()) / parameters.getA()
                : valueSrgb / linearSlope;
    }

    @Override
    public final boolean test(final Object o) {
        return AppConfigChecker.a((AppConfigChecker) this.target, (String) o);
    }

    @Override
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.target);
    }

    @Override
    public final void onConsentInfoUpdateFailure(final FormError formError) {
        final ConsentManager this$0 = (ConsentManager) this.target;
        // Even on failure, the manager allows ad requests and saves that state, then runs the
        // success callback if one is set; the error code is logged last.
        this$0.setRequestAd(true);
        this$0.saveConsentState();
        final Function0<Unit> mOnFormSuccess = this$0.getOnFormSuccess();
        if (mOnFormSuccess != null) {
            mOnFormSuccess.invoke();
        }
        this$0.logEvent(formError.getErrorCode(), "consent_info_request_error");
    }

    /**
     * target must be the EventTime that each listener receives with onDrmKeysRestored.
     */
    @Override
    public void invoke(Object instance) {
        ((AnalyticsListener) instance).onDrmKeysRestored((AnalyticsListener.EventTime) this.target);
    }
}
