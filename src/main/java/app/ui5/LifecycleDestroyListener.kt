package app.ui5

/**
 * Told once when the screen it was added to through DestroyListenerRegistry is destroyed.
 */
interface LifecycleDestroyListener {
    fun onDestroy()
}
