/*
 * Holds one media item: its id, url, video flag, texts, owner and post data.
 */
package app.insta.model

class InsPostEdge {
    @JvmField
    var id: String? = null
    @JvmField
    var url: String? = null
    var isVideo = false
    var text: String? = null
    var title: String? = null
    var extra: String? = null
    var owner: InsUserProfile? = null
    var postData: InsPostData? = null

}
