/*
 * Holds one mutable flag, shared process-wide, whose value the check log lines print.
 */
package app.dialog2

internal object AutoShowState {
    @JvmField
    var autoShown: Boolean = false
}
