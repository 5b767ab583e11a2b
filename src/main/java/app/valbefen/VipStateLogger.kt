/*
 * Log message showing the VIP value the flipper's observer received.
 */
package app.valbefen

class VipStateLogger(
    private val value: Boolean
) : ()->Any? {
    override fun invoke(): Any? {
        return "vipObserver: it: $value"
    }
}
