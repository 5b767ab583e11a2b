/*
 * Builds a lazy log message with the parsed item position, made only when invoke is called.
 */
package app.batchdownload.ui

internal class LogUpdateItemPosition(
    private val position: Int,
): Function0<Any> {
    override fun invoke() = "Personal:: updateItem: =======>parse position: $position"
}
