package app.common

import com.google.firebase.remoteconfig.ConfigUpdate

/**
 * Log text built from configUpdate.updatedKeys when invoked.
 */
internal class OnConfigUpdateLog(val configUpdate: ConfigUpdate) : Function0<String> {
    override fun invoke(): String = "onUpdate: configUpdate: " + configUpdate.updatedKeys
}
