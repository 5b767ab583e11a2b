package ui.dialog

import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

/** Makes VersionController a Firebase component, which App looks up from FirebaseApp. */
class VersionControllerRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(Component.of(VersionController, VersionController::class.java))
}
