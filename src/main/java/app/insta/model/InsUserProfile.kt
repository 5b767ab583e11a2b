/*
 * Holds a user's profile fields, and toString prints all of them.
 */
package app.insta.model

class InsUserProfile {
    var profilePicUrl: String? = null
    @JvmField
    var userName: String? = null
    @JvmField
    var fullName: String? = null
    @JvmField
    var ownerId: String? = null
    /**
     * Declared as a nullable Boolean starting at false, so it can also be set to null.
     */
    @JvmField
    var isPrivate: Boolean? = false
    var isTag = false
    override fun toString(): String {
        return "InsUserProfile(profilePicUrl=" + profilePicUrl + ", userName=" + userName + ", isTag=" + isTag + ", ownerId=" + ownerId + ", fullName=" + fullName + ", isPrivate=" + isPrivate + ")"
    }
}
