package dialog

/**
 * Log message for a universal dialog whose image is cached, so the show counts are checked.
 */
internal object UniversalImageReadyLog : () -> String {
    override operator fun invoke(): String {
        return "showUniversalDialog: image ready"
    }
}
