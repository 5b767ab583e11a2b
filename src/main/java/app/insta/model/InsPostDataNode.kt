package app.insta.model

/**
 * All fields start null or false, so unset values read as absent.
 */
class InsPostDataNode {
    @JvmField
    var isVideo = false
    @JvmField
    var videoUrl: String? = null
    @JvmField
    var displayUrl: String? = null
    @JvmField
    var itemId: String? = null
    var owner: InsUserProfile? = null
    /** The caption of the post the node was seen in, when known (timeline media). */
    var caption: String? = null
    override fun toString(): String {
        return "InsPostDataNode(isVideo=" + isVideo + ", videoUrl=" + videoUrl + ", displayUrl=" + displayUrl + ", itemId=" + itemId + ", owner=" + owner + ")"
    }
}
