/*
 * Fixed deferred log message for a successful consent form load.
 */
package app.consent

internal object FormLoadedMessage : Function0<Any> {
    override fun invoke() = "loadForm: onLoaded success"
}
