package app.account2

/**
 * Access to user_account. updateAccount inserts or replaces the row, so it also adds new
 * accounts; deleteAccount writes the row back with its isDelete flag.
 */
interface UserAccountDao {
    /** Every row, newest first. */
    fun getAllAccounts(): List<UserAccount>

    fun updateAccount(account: UserAccount)

    fun updateAccounts(accounts: List<UserAccount>)

    fun deleteAccount(account: UserAccount)
}
