package listeners

/**
 * A listener of a listener set: told of each event sent to the set.
 */
interface EventListener {

    /** What an event sent to the set is about. */
    class Data

    fun onEvent()
}
