/*
 * Holds a post's basic fields, and toString prints every one.
 */
package app.insta.model

class InsPostBasicInfo {
    var id: String? = null
    @JvmField
    var displayUrl: String? = null
    var takenAtTimestampInSeconds: Long = 0
    /**
     * The counts start at -1 rather than 0, so an unset count differs from a real zero.
     */
    var commentCount: Long = -1
    var starCount: Long = -1
    var caption: String? = null
    override fun toString(): String {
        return "InsPostBasicInfo(id=" + id + ", displayUrl=" + displayUrl + ", takenAtTimestampInSeconds=" + takenAtTimestampInSeconds + ", commentCount=" + commentCount + ", starCount=" + starCount + ", caption=" + caption + ")"
    }
}
