package logging

import android.util.Log

/**
 * The app's log bus, printing to logcat. A message is a lambda, built only when the line is
 * printed, or a value printed as it is. logBus, bus, instance, logger and the other fields are the
 * names the callers use for this one bus.
 *
 * tag() names the next line printed on the same thread only; other lines go under "AppLogger".
 * e, error, log, post, report and the event forms print at ERROR, d, debug, logDebug and logDetail
 * at DEBUG, i at INFO.
 */
object AppLogger {

    @JvmField
    val logBus: AppLogger = this

    @JvmField
    val bus: AppLogger = this

    @JvmField
    val instance: AppLogger = this

    @JvmField
    val logger: AppLogger = this

    @JvmField
    val LOGGER: AppLogger = this

    @JvmField
    val channel: AppLogger = this

    @JvmField
    val DEFAULT: AppLogger = this

    @JvmField
    val Companion: AppLogger = this

    private const val DEFAULT_TAG = "AppLogger"

    private val nextTag = ThreadLocal<String>()

    fun tag(tag: String) {
        nextTag.set(tag)
    }

    fun setTag(name: String) = tag(name)

    fun e(message: Any?) = println(Log.ERROR, null, message)

    fun error(message: Any?) = println(Log.ERROR, null, message)

    fun log(message: Any?) = println(Log.ERROR, null, message)

    fun post(message: Any?) = println(Log.ERROR, null, message)

    fun postEvent(message: Any?) = println(Log.ERROR, null, message)

    fun logEvent(message: Any?) = println(Log.ERROR, null, message)

    fun universalNewLog(message: Any?) = println(Log.ERROR, null, message)

    fun report(message: Any?) = println(Log.ERROR, null, message)

    fun postWhenDenied(message: Any?) = println(Log.ERROR, null, message)

    fun i(message: Any?) = println(Log.INFO, null, message)

    fun d(message: Any?) = println(Log.DEBUG, null, message)

    fun d(t: Throwable?, message: Any?) = println(Log.DEBUG, t, message)

    fun debug(message: Any?) = println(Log.DEBUG, null, message)

    fun logDebug(message: Any?) = println(Log.DEBUG, null, message)

    fun logDetail(message: Any?) = println(Log.DEBUG, null, message)

    private fun println(priority: Int, t: Throwable?, message: Any?) {
        val tag = nextTag.get() ?: DEFAULT_TAG
        nextTag.remove()
        var text = (if (message is Function0<*>) message.invoke() else message).toString()
        if (t != null) {
            text += "\n" + Log.getStackTraceString(t)
        }
        Log.println(priority, tag, text)
    }
}
