/*
 * Builds the VIP-check log line, reading the shared flag's value at each call.
 */
package app.dialog2

internal object CheckVipAutoShowLog : () -> String {
    override fun invoke(): String =
        "checkVipToShowDialog: hasAutoShow: ${AutoShowState.autoShown}"
}
