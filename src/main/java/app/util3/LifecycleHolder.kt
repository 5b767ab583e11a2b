package app.util3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

// A lifecycle owner that is moved to the started state as soon as it is created.
class LifecycleHolder: LifecycleOwner {
  private val lifecycleRegistry = lazy {
    LifecycleRegistry(this)
  }

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry.value

  init {
    // ON_START moves the registry to STARTED. It is created here, on first access.
    lifecycleRegistry.value.handleLifecycleEvent(Lifecycle.Event.ON_START)
  }
}
