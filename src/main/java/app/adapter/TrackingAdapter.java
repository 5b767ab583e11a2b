/*
 * Acts as a predicate over an AppConfigChecker or VastEventTracker target, as a
 * DRM-session-released analytics event, and as the inverse of Compose's parametric transfer curve
 * with offsets, all through one target object.
 */
package app.adapter;

import androidx.compose.ui.graphics.colorspace.TransferParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

public final class TrackingAdapter implements TransferFunction, ListenerSet.Event, Predicate {
    /**
     * 2 sends test to AppConfigChecker.b with a Class; any other value sends it to
     * VastEventTracker.c with a Tracking; other methods ignore it.
     */
    public final int kind;
    public final Object target;

    public TrackingAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(final Object o) {
        switch (kind) {
            case 2:
                return AppConfigChecker.b((AppConfigChecker) this.target, (Class) o);
            default:
                return VastEventTracker.c((VastEventTracker) this.target, (Tracking) o);
        }
    }

    // Inverse of the parametric transfer curve with offsets
    @Override
    public final double transfer(final double n) {
        final TransferParameters parameters = (TransferParameters) this.target;
        // Compose's parameters: d is the threshold, c the linear slope, a the scale, b the bias,
        // e the offset and f the linear offset.
        final double threshold = parameters.getD();
        final double linearSlope = parameters.getC();
        // With a=1, b=0, c=0.5, d=0.2, e=0.1, f=0.01 and gamma=2, input 0.35 ≥ 0.1 gives
        // sqrt(0.25)=0.5, while 0.05 gives (0.05-0.01)/0.5=0.08.
        return n >= threshold * linearSlope
                ? (Math.pow(n - parameters.getE(), 1.0 / parameters.getGamma()) - parameters.getB()) / parameters.getA()
                : (n - parameters.getF()) / linearSlope;
    }

    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).onDrmSessionReleased((AnalyticsListener.EventTime) this.target);
    }
}
