package app.runnable;

import com.google.android.exoplayer2.audio.b_2;

import event.EventData;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * The action value picks the branch, and each branch casts the Object slots to its own types, so
 * callers must pass arguments that match the action they choose.
 */
public final class AudioRenderTask implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public AudioRenderTask(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                EventData data = (EventData) this.second;
                data.prepare();
                throw null;
            }
            default: {
                b_2.a_2 dispatcher = (b_2.a_2) this.first;
                com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) this.second;
                DecoderReuseEvaluation info = (DecoderReuseEvaluation) this.third;
                b_2 listener = dispatcher.b;
                // m() runs before s(format, info) on the same listener, so the listener sees them
                // in that order.
                listener.m();
                listener.s(format, info);
                return;
            }
        }
    }
}
