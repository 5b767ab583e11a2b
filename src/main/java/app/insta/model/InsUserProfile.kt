package app.insta.model

class InsUserProfile {
    var profilePicUrl: String? = null
    var userName: String? = null
    var fullName: String? = null
    var ownerId: String? = null
    /**
     * Nullable but defaults to false, so null appears only when assigned explicitly.
     */
    var isPrivate: Boolean? = false
    var isTag = false
    override fun toString(): String {
        return "InsUserProfile(profilePicUrl=" + profilePicUrl + ", userName=" + userName + ", isTag=" + isTag + ", ownerId=" + ownerId + ", fullName=" + fullName + ", isPrivate=" + isPrivate + ")"
    }
}
