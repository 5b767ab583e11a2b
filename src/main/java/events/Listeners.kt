package events

/**
 * A set of listeners that events are dispatched to.
 */
class Listeners private constructor() {

    /** One dispatch: run once for each listener of the set. */
    interface Event {
        fun invoke(listener: Any?)
    }
}
