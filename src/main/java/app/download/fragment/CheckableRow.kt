package app.download.fragment

/**
 * Message logged when the downloads page resumes for a user who sees no banner: the banner
 * container is emptied and hidden.
 */
object CheckableRow : () -> String {
    override fun invoke(): String = "onResume: no banner, hide the ad container"
}
