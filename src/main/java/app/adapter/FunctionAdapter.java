/*
 * Collects stateless callbacks whose behaviour depends on kind only in apply. There, 1 returns an
 * Entry's label and any other value passes a string to StaticResourceParser.a. The class also
 * encodes linear values to sRGB, filters ID3 frames by id, restores objects from a Bundle and
 * forwards the first-rendered-frame event to player listeners; onEvent ignores every event.
 */
package app.adapter;

import android.os.Bundle;

import callbacks.EventInfo;
import callbacks.EventSource;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import records.Entry;
import status.StatusHolder;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.g_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;

public final class FunctionAdapter implements TransferFunction, com.google.common.base.Function, g_2.a_2, ListenerSet.Event,
        Id3Decoder.FramePredicate, EventSource.Listener, Continuation, SuccessContinuation, CheckedFunction {
    public final int kind;

    public FunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onEvent(final EventInfo info) {
    }

    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            case 1:
                return ((Entry) o).getLabel();
            default:
                return StaticResourceParser.a((String) o);
        }
    }

    // Linear to sRGB encoding
    @Override
    public final double transfer(final double value) {
        // The sign is split off and restored by copySign, so f(-x) = -f(x).
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        double divisor;
        // Above the threshold, 0.5 becomes 0.5^(1/2.4) ≈ 0.7492, minus 0.0521 gives 0.6971, and
        // dividing by 0.9479 gives about 0.7354; below it, dividing by 0.0774 scales the value by
        // about 12.92.
        if (magnitude >= 0.0031308049535603718) {
            magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }
        return Math.copySign(magnitude / divisor, value);
    }

    // Matches the frame ids COMM and MLLT (three letters in version 2)
    @Override
    public final boolean evaluate(final int majorVersion, final int id0, final int id1, final int id2, final int id3) {
        // id3 is ignored only when majorVersion is 2, so (2, C, O, M, 0) passes while (3, C, O, M,
        // 0) fails.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final g_2 fromBundle_2(final Bundle bundle) {
        return an_2.a_2.b(bundle);
    }

    /**
     * Each listener in the set gets onRenderedFirstFrame; no state is read.
     */
    @Override
    public final void invoke(final Object o) {
        ((com.google.android.exoplayer2.Player.Listener) o).onRenderedFirstFrame();
    }

    @Override
    public final Object then(final Task task) {
        Object status = StatusHolder.INSTANCE;
        return 403;
    }

    @Override
    public final Task then(Object o) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) o;
        return Tasks.forResult(null);
    }
}
