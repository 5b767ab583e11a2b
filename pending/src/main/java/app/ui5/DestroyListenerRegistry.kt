package app.ui5

import app.ads2.DialogLifecycleObserver

/**
 * Lets objects be told when the owning screen goes away, or drop that request.
 */
interface DestroyListenerRegistry {
    fun removeDestroyListener(destroyListener: DialogLifecycleObserver)
    fun addDestroyListener(destroyListener: LifecycleDestroyListener)
}
