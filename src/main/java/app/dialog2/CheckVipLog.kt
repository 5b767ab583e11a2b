/*
 * Returns the fixed VIP-check log prefix each time it is invoked.
 */
package app.dialog2

internal object CheckVipLog : () -> String {
    override fun invoke(): String = "checkVipToShowDialog: "
}
