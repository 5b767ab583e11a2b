/*
 * Log message with the show and VIP flags that decide ad visibility.
 */
package app.valbefen

class SetAdVisibilityLogger(
    private val isShow: Boolean,
    private val isVip: Boolean
) : ()->Any? {
    override fun invoke(): Any? {
        return "setAdVisibility: isShow: $isShow, isVip: $isVip"
    }
}
