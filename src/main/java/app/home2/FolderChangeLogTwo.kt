/*
 * Supplies the log message posted after phone storage is selected.
 */
package app.home2

object FolderChangeLogTwo : () -> Any {
    override fun invoke(): Any {
        return "MainT:: onFolderChange: 2"
    }
}
