/*
 * Supplies the log message posted after SD card storage is selected.
 */
package app.home2

object FolderChangeLogOne : () -> Any {
    override fun invoke(): Any {
        return "MainT:: onFolderChange: 1"
    }
}
