package dialog

/**
 * Log message for a universal dialog whose image is not in the cache yet, so it is downloaded.
 */
internal object UniversalImageMissingLog : () -> String {
    override operator fun invoke(): String {
        return "showUniversalDialog: image not cached, download it"
    }
}
