package link

object LinkUtils {
    /**
     * True when [url] is a web address (http or https, in any letter case). Null, empty and other
     * schemes such as content:// or a local path give false.
     */
    @JvmStatic
    fun isWebLink(url: String?): Boolean =
        url != null && (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true))
}
