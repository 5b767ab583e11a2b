/*
 * Contract for adding and removing listeners called on an owner's destroy.
 */
package app.ui5

interface DestroyListenerRegistry {
    fun removeDestroyListener(destroyListener: LifecycleDestroyListener)
    fun addDestroyListener(destroyListener: LifecycleDestroyListener)
}
