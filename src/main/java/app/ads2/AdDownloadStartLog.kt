package app.ads2

/**
 * Lazily built log text for the first download of the install, after which ads may show.
 */
object AdDownloadStartLog : () -> Any {
    override fun invoke(): Any = "HomeTT:: first download started, ads enabled"
}
