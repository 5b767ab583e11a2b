package downloadevent

import java.util.Observable
import java.util.Observer

/**
 * Observer for the download events the app posts through its observable registry; every update
 * runs [onEvent], whatever the event carries.
 */
class EventListener(private val onEvent: () -> Unit) : Observer {
    override fun update(observable: Observable?, arg: Any?) {
        onEvent()
    }
}
