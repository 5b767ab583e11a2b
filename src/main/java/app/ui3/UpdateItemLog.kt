/*
 * Log message naming the download position, built on each invoke.
 */
package app.ui3

import kotlin.jvm.functions.Function0

class UpdateItemLog(val position: Int) : Function0<String> {
    override fun invoke() =
        "Personal:: updateItem: =============>download position: " + position
}
