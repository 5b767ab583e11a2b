package app.vip

/**
 * Log text for the festival discount config read from remote config.
 */
class FestivalConfigLog(private val content: String?) : () -> Any {
    override fun invoke(): Any = "getFestivalConfig: contentStr: $content"
}
