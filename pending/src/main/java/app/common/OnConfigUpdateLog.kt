package app.common

import dh.b_2

/**
 * Log text built from configUpdate.a() when invoked.
 */
internal class OnConfigUpdateLog(val configUpdate: b_2) : Function0<String> {
    override fun invoke(): String = "onUpdate: configUpdate: " + configUpdate.a()
}
