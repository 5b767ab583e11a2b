/*
 * Day-based discount settings from remote JSON: countdown minutes, first day record and number of
 * days active, and the most days since first use.
 */
package app.vip

data class LimitTimeConfig(
    val countdownTime: Int,
    val startDay: Int,
    val continueDay: Int,
    val validDay: Int,
    val isShowDiscount: Boolean,
) {
    override fun toString(): String {
        return "LimitTimeConfig(isShowDiscount=$isShowDiscount" +
                ", countdownTime=$countdownTime" +
                ", startDay=$startDay" +
                ", continueDay=$continueDay" +
                ", validDay=$validDay)"
    }
}
