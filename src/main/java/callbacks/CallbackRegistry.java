package callbacks;

/**
 * Registry of callbacks; only its callback type is used.
 */
public final class CallbackRegistry {
    private CallbackRegistry() {
    }

    /** Tag for objects kept in the registry; its users call no method through it. */
    public interface Callback {
    }
}
