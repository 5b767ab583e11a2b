/*
 * Returns a fixed log text for the permission-request step of view setup.
 */
package app.dialog

internal object PermissionLog : () -> String {
    override operator fun invoke(): String {
        return "initView: doRequestPermission"
    }
}
