/*
 * Holds one account row's data; only isSelected can change.
 */
package accounts

data class AccountBean(
    val userId: String,
    val userProfileUrl: String?,
    val userName: String?,
    val isDeleted: Boolean, // 用于是否删除
    var isSelected: Boolean = false, // 用于是否选中
)
