/*
 * Returns a fixed log text for the dismiss step of view setup.
 */
package app.dialog

internal object DismissLog : () -> String {
    override operator fun invoke(): String {
        return "initView: dismiss"
    }
}
