/*
 * Fixed log message for dismissing the select dialog, returned on every invoke.
 */
package browser

object DismissSelectDialogLog : () -> String {
    override fun invoke(): String {
        return "Browser:: dismissSelectDialog: "
    }
}
