package app.util3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

// A lifecycle owner that is moved to the started state as soon as it is created. destroy moves it
// to the destroyed state, which removes the LiveData observers it owns.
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

  fun destroy() {
    lifecycleRegistry.value.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  }
}
