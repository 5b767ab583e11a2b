package store;

/**
 * A store of values read back through converters.
 */
public interface ValueStore {

    /** Turns one stored value into the value handed out, e.g. an entry into its key. */
    interface Converter {
        Object apply(Object value);
    }
}
