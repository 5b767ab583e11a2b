/*
 * Holds an action code and three untyped argument slots, and on run picks a branch by the code and
 * casts the slots to the types that branch needs. Code 0 prepares an EventData taken from the
 * second slot. Every other code forwards an ExoPlayer input-format change to a dispatcher, with
 * the format and its reuse evaluation.
 */
package app.runnable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import event.EventData;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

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
                // Any code other than 0 lands here, so the caller must fill first, second and
                // third with exactly these three types or the casts throw ClassCastException.
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.first;
                Format format = (Format) this.second;
                DecoderReuseEvaluation info = (DecoderReuseEvaluation) this.third;
                // The dispatcher tells its listener of the format with the one-argument call first,
                // then with the reuse evaluation, so the listener sees them in that order.
                dispatcher.inputFormatChanged(format, info);
                return;
            }
        }
    }
}
