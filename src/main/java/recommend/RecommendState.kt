package recommend

/**
 * Whether a "recommend to friends" dialog was already offered in this process: [shown] for the
 * one after several days of use, [tipShown] for the one after several downloads. The stored
 * preferences keep each from coming back in later runs.
 */
object RecommendState {
    @JvmField
    var shown = false

    @JvmField
    var tipShown = false
}
