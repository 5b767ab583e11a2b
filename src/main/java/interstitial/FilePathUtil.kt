package interstitial

object FilePathUtil {
    /**
     * The file name at the end of a path or URL, without its query or fragment: for
     * "https://host/v/abc_n.jpg?x=1" this is "abc_n.jpg". Null or blank input gives "".
     */
    @JvmStatic
    fun fileNameFromPath(path: String?): String {
        if (path.isNullOrBlank()) return ""
        val end = path.indexOfAny(charArrayOf('?', '#')).let { if (it < 0) path.length else it }
        val clean = path.substring(0, end).trimEnd('/')
        return clean.substringAfterLast('/')
    }
}
