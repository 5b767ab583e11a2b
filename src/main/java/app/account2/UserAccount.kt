package app.account2

import androidx.annotation.Keep

/**
 * One signed-in Instagram account, stored in user_account with userId as the key. Deleted
 * accounts keep their row with isDelete set, so downloads can still be grouped under them.
 */
@Keep
class UserAccount(
    @JvmField var userId: String,
    // userName column
    @JvmField var name: String?,
    // userProfileUrl column
    @JvmField var avatarUrl: String?,
    // fullName column
    @JvmField var nickname: String?,
    @JvmField var cookie: String?,
    @JvmField var folderName: String,
    @JvmField var addTime: Long,
    @JvmField var isSelected: Boolean,
    @JvmField var isDelete: Boolean
) {

    /** The user name when known, else the full name, else the folder name. */
    val displayName: String
        get() = if (!name.isNullOrEmpty()) name!! else if (!nickname.isNullOrEmpty()) nickname!! else folderName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as UserAccount
        return userId == other.userId
    }

    override fun hashCode(): Int = userId.hashCode()
}
