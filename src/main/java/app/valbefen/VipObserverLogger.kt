/*
 * Log message showing the VIP value the banner's observer received.
 */
package app.valbefen

class VipObserverLogger(
    private val value: Boolean
) : ()->Any? {
    override fun invoke(): Any? {
        return "vipObserver: it: $value"
    }
}
