package versioning

/**
 * Version-name comparison for the online version check.
 */
object AnalyticsTracker {

    /**
     * Compares dotted versions part by part as numbers: negative when first is older, 0 when they
     * are equal, positive when first is newer. A part that is not a number counts as
     * Int.MAX_VALUE. When all shared parts tie, the one with more parts is newer, so "2.3.1" is
     * newer than "2.3".
     */
    fun compareVersions(first: String, second: String): Int {
        val firstParts = first.split(".")
        val secondParts = second.split(".")
        for (i in 0 until minOf(firstParts.size, secondParts.size)) {
            val a = firstParts[i].toIntOrNull() ?: Int.MAX_VALUE
            val b = secondParts[i].toIntOrNull() ?: Int.MAX_VALUE
            if (a != b) {
                return if (a < b) -1 else 1
            }
        }
        return firstParts.size.compareTo(secondParts.size)
    }
}
