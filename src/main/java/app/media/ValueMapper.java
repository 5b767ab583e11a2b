/*
 * Adapts one object to several unrelated callback interfaces: an extractor factory, two bundle
 * creators, a task continuation, a version extractor and a checked function. Only apply reads
 * kind. Every other method behaves the same whatever kind holds. Callers choose what apply does by
 * passing the matching kind to the constructor.
 */
package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.g_2;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import messaging.EventEncoders;

public final class ValueMapper implements g_2.a_2, com.google.android.exoplayer2.Bundleable.Creator, ExtractorsFactory,
        LibraryVersionComponent.VersionExtractor<Context>, Transformer, SuccessContinuation, Function, CheckedFunction {
    /**
     * Set at construction and read only by apply: 6 encodes a ClientMetrics to bytes, 8 delegates
     * to FunctionUtils.b, and any other value parses a String.
     */
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    /**
     * Each call builds a fresh array holding one new Mp4Extractor, so callers never share
     * extractor state.
     */
    public Extractor[] createExtractors() {
        return new Extractor[]{new Mp4Extractor()};
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and map arguments are ignored, so every source gets the same MP4-only extractor
        // list.
        return createExtractors();
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public g_2 fromBundle_2(Bundle bundle) {
        return aj_2.c(bundle);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // The cast throws ClassCastException for any other result type, and the returned task
        // always completes with null.
        com.google.firebase.remoteconfig.internal.ConfigContainer configContainer = (com.google.firebase.remoteconfig.internal.ConfigContainer) obj;
        return Tasks.forResult(null);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        try {
            // Any throwable from the creator, checked or not, passes through rethrow unchanged
            // instead of being wrapped.
            return PlaybackException.CREATOR.fromBundle(bundle);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Casting to the inferred type T lets a checked throwable escape without a throws clause. The
     * RuntimeException return is never produced and only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // com.smaato.sdk.video.fi.CheckedFunction
    public Object apply(Object input) {
        switch (this.kind) {
            case 6:
                ClientMetrics payload = (ClientMetrics) input;
                // getClass() acts as a null check here, so a null payload throws
                // NullPointerException before any encoding starts.
                payload.getClass();
                ProtobufEncoder encoder = EventEncoders.ENCODER;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException is ignored, and the bytes written before the failure are still
                // returned.
                try {
                    encoder.encode(payload, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            case 8:
                return FunctionUtils.b(input);
            default:
                // Any kind other than 6 or 8 lands here, so input must be a String or the cast
                // throws.
                return RegistryXmlParser.c((String) input);
        }
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null
        // ApplicationInfo yield an empty string. For example, minSdkVersion 21 on API 30 yields
        // "21".
        return (applicationInfo != null && Build.VERSION.SDK_INT >= 24) ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}
