package app.ads2

import app.ui5.LifecycleDestroyListener

/**
 * The ad code's name for a listener told when its screen is destroyed.
 */
typealias DialogLifecycleObserver = LifecycleDestroyListener
