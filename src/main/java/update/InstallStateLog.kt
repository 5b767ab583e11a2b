/*
 * Lazily builds a log line for an install state reported to a listener.
 */
package update

import com.google.android.play.core.install.InstallState

class InstallStateLog(private val state: InstallState) : () -> Any? {

    override fun invoke(): Any? {
        return "Upgrade:: checkAppUpgrade: registerListener,installStatus: $state"
    }
}
