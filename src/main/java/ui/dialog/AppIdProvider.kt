/*
 * A single-method interface that supplies an app id; when it returns null, the version report
 * sends an empty id.
 */
package ui.dialog

fun interface AppIdProvider {
    fun getId(): String?
}
