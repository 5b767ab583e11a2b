/*
 * Remote festival discount settings: countdown minutes, plus start and end epoch milliseconds
 * compared inclusively with the current time.
 */
package app.vip

data class FestivalDiscountConfig(
    val countdownTime: Int,
    val startTime: Long,
    val endTime: Long,
    val isShowDiscount: Boolean,
) {
    override fun toString(): String {
        return "LimitTimeConfig(isShowDiscount=$isShowDiscount, startTime=$startTime, countdownTime=$countdownTime, " +
                "endTime=$endTime"
    }
}
