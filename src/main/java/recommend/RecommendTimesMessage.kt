package recommend

/**
 * Built only when the logger invokes it, with the download count captured at construction.
 */
class RecommendTimesMessage(val times: Int) : () -> Any {
    override fun invoke(): Any = "MainT:: show recommend dialog, download times: $times"
}
