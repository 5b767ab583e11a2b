/*
 * Supplies a fixed log message for the system document launcher setup.
 */
package app.home2

object InitSystemDocumentLauncherLog : () -> Any {
    override fun invoke(): Any {
        return "MainT:: initSystemDocumentLauncher: 1"
    }
}
