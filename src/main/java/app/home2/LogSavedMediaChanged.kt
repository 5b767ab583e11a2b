/*
 * Builds a log line showing the saved-media flag captured at construction, which may be null.
 */
package app.home2

class LogSavedMediaChanged(private val value: Boolean?) : Function0<String> {
    override fun invoke(): String {
        return "initView: showMySavedMedia.observe it: $value"
    }
}
