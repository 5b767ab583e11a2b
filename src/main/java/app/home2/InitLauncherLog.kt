/*
 * Supplies a fixed log message; the shared instance lets callers reuse one object.
 */
package app.home2

class InitLauncherLog : () -> String {
    override fun invoke(): String {
        return "MainT:: initSystemDocumentLauncher: 2"
    }

    companion object {
        @JvmField
        val instance: InitLauncherLog = InitLauncherLog()
    }
}
