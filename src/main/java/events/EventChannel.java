package events;

/**
 * Where events are sent.
 */
public interface EventChannel {
    void send(Event event);
}
