/*
 * Wraps a list of posts, which stays null until set.
 */
package app.insta.model

class InsPostDataList {
    var posts: ArrayList<InsPostData>? = null
}
