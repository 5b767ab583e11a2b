/*
 * Supplies a fixed log message as a function value instead of a string.
 */
package app.ui5

object InitLogMessage : () -> String {
    override fun invoke(): String {
        return "MainT:: initConfig: onNext.initAd"
    }
}
