package player

/**
 * Player events and how they reach a listener: each listener sits in its own dispatcher, so an
 * event can be handed to it on whatever thread the dispatcher is used on.
 */
class PlayerEvents private constructor() {

    interface Listener {
        fun onEvent(event: PlayerEvent?)
    }

    class Dispatcher(@JvmField val listener: Listener)
}
