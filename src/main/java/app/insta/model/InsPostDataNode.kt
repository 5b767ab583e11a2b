package app.insta.model

/**
 * All fields start null or false, so unset values read as absent.
 */
class InsPostDataNode {
    var isVideo = false
    var videoUrl: String? = null
    var displayUrl: String? = null
    var itemId: String? = null
    var owner: InsUserProfile? = null
    override fun toString(): String {
        return "InsPostDataNode(isVideo=" + isVideo + ", videoUrl=" + videoUrl + ", displayUrl=" + displayUrl + ", itemId=" + itemId + ", owner=" + owner + ")"
    }
}
