/*
 * Builds the log message for the all-selected flag only when it is called.
 */
package app.qa.ui

class SetAllSelectedLog(val allSelected: Boolean) : () -> String {
    override fun invoke(): String {
        return "Browser:: setAllSelected: $allSelected"
    }
}
