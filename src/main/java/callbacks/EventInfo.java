package callbacks;

/**
 * An event an {@link EventSource} hands to its listeners.
 */
public final class EventInfo {
}
