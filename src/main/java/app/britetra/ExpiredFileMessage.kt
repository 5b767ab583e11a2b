/*
 * Builds the expiry message only when invoked, showing the time as a Date.
 */
package app.britetra

import java.io.File
import java.util.Date

internal class ExpiredFileMessage(
    private val file: File,
    private val expiryTime: Long,
) : () -> Any {
    override fun invoke(): Any {
        return "$file is expired at ${Date(expiryTime)}"
    }
}
