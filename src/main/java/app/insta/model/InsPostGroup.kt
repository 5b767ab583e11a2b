/*
 * Pairs a user profile and text with a list of edges.
 */
package app.insta.model

class InsPostGroup {
    var userProfile: InsUserProfile? = null
    var text: String? = null
    var nodes: List<InsPostEdge>? = null
}
