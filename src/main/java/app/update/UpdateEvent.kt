package app.update

/**
 * A realtime Remote Config update, as its listeners receive it: the set of keys that changed.
 */
typealias UpdateEvent = com.google.firebase.remoteconfig.ConfigUpdate
