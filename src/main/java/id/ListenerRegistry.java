package id;

import com.google.android.exoplayer2.util.FlagSet;

/**
 * The parts of a listener set that a queued event runs over: each holder keeps its listener, the
 * flags of the events sent to it since the last iteration, and whether it was released.
 */
public final class ListenerRegistry {

    /** One event, sent to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    public static final class ListenerHolder<T> {
        public final T listener;
        public FlagSet.Builder flags = new FlagSet.Builder();
        public boolean flagsPending;
        public boolean released;

        public ListenerHolder(T listener) {
            this.listener = listener;
        }
    }
}
