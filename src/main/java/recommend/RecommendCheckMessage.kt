package recommend

/**
 * A constant message, produced only when the logger invokes it.
 */
object RecommendCheckMessage : () -> Any {
    override fun invoke(): Any = "MainT:: check recommend dialog by downloads"
}
