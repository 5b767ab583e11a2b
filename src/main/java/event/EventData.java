package event;

/**
 * Data of an event that has to be prepared before it is dispatched.
 */
public interface EventData {
    void prepare();
}
