/*
 * Log message holder that prints a dialog key with a hideDialog prefix.
 */
package app.common

internal class HideDialogLog(val key: String) : Function0<String> {
    override fun invoke(): String = "hideDialog: key: " + key
}
