package adschedule

/**
 * Wall-clock time in milliseconds of the last interstitial shown; 0 until one is shown. Interstitials
 * are not shown again until their interval has passed since this time.
 */
object AdTimer {
    @JvmField
    var startTimeMillis: Long = 0L
}
