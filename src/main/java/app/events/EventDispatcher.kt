package app.events

import app.update.UpdateEvent

/**
 * Hands update events to registered listeners, one holder per listener.
 */
class EventDispatcher {
    interface Listener {
        fun onUpdate(event: UpdateEvent)
    }

    class ListenerHolder(@JvmField val listener: Listener)
}
