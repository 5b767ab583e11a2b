/*
 * Holds several small stateless callbacks behind one class. kind picks the branch in apply and
 * fromBundle_2, and all other methods ignore it. apply maps entries to keys, Crashlytics reports
 * to UTF-8 JSON bytes, or query pairs through TextUtils.b. The class also decodes sRGB values to
 * linear, supplies extractor arrays and a FLAC extractor constructor found by reflection, and
 * rebuilds a Player.PositionInfo from a Bundle.
 */
package app.adapter;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import conditions.Condition;
import com.google.android.exoplayer2.extractor.Extractor;
import extractor.ExtractorsFactory;
import records.Entry;
import store.ValueStore;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ac_2;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class ExtractorFactory implements TransferFunction, com.google.common.base.Function, g_2.a_2, com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.Bundleable.Creator,
        ExtractorsFactory.ExtensionLoader.ConstructorSupplier, Condition, Function, ValueStore.Converter {
    /**
     * In apply, 1 returns Entry keys, 8 returns Crashlytics JSON bytes and any other value goes to
     * TextUtils.b; in fromBundle_2, 2 uses an_2.e_2 and any other value uses ac_2.
     */
    public final int kind;

    public ExtractorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(final Uri uri, final Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            case 1:
                return ((Entry) o).getKey();
            case 8:
                // Crashlytics' report transform: the report as JSON, in UTF-8 bytes.
                return new CrashlyticsReportJsonTransform().reportToJson((CrashlyticsReport) o).getBytes(java.nio.charset.Charset.forName("UTF-8"));
            default:
                return TextUtils.b((UrlQuerySanitizer.ParameterValuePair) o);
        }
    }

    @Override
    public final boolean isMet() {
        return true;
    }

    // sRGB to linear decoding
    @Override
    public final double transfer(final double value) {
        // Works on the magnitude and restores the sign with copySign, so the curve is mirrored:
        // 0.5 gives 0.9479*0.5+0.0521 ≈ 0.5261, and 0.5261^2.4 ≈ 0.214, so -0.5 gives about
        // -0.214.
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // Below 0.04045 the linear segment applies, for example 0.02 * 0.0774 ≈ 0.00155.
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                : magnitude * 0.07739938080495357, value);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.h.c_2.b();
    }

    @Override
    public final g_2 fromBundle_2(final Bundle bundle) {
        switch (kind) {
            case 2:
                return an_2.e_2.b(bundle);
            default:
                return ac_2.b(bundle);
        }
    }

    @Override
    public final void invoke(final Object o) {
        ((an_2.b_2) o).b();
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        int[] fileTypes = ExtractorsFactory.DEFAULT_ORDER;
        // Returns FlacExtractor's int constructor only when isAvailable() on the FLAC library
        // class returns true, otherwise null; if either class is absent, ClassNotFoundException
        // reaches the caller.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
                .getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class)
                .getConstructor(int.class) : null;
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(final Bundle bundle) {
        // Keys are the base-36 strings "0" to "6"; a missing int defaults to -1 and a missing
        // position to Long.MIN_VALUE + 1, ExoPlayer's unset time.
        final int mediaItemIndex = bundle.getInt(Integer.toString(0, 36), -1);
        final Bundle itemBundle = bundle.getBundle(Integer.toString(1, 36));
        // A missing item bundle gives a null MediaItem rather than an error.
        final com.google.android.exoplayer2.MediaItem mediaItem = (itemBundle == null) ? null : ((com.google.android.exoplayer2.MediaItem) com.google.android.exoplayer2.MediaItem.CREATOR.fromBundle(itemBundle));
        // Window and period uids are not kept in the bundle, so both come back null; the arguments
        // after the item are period index, position, content position, ad group index and ad
        // index.
        return new com.google.android.exoplayer2.Player.PositionInfo(null, mediaItemIndex, mediaItem, null, bundle.getInt(Integer.toString(2, 36), -1), bundle.getLong(Integer.toString(3, 36), -9223372036854775807L), bundle.getLong(Integer.toString(4, 36), -9223372036854775807L), bundle.getInt(Integer.toString(5, 36), -1), bundle.getInt(Integer.toString(6, 36), -1));
    }
}
