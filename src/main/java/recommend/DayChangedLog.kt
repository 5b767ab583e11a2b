package recommend

/**
 * Built only when the logger invokes it, with the day captured when the log object was made.
 */
class DayChangedLog(val day: Int) : () -> Any {
    override fun invoke(): Any = "MainT:: onResume: new day of use: $day"
}
