/*
 * Applies a new folder name to an account, saves it through AccountManager and rebinds every row
 * of the adapter.
 */
package account

import androidx.activity.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.account.AccountManager
import app.account2.UserAccount
import logging.AppLogger

class RenameAccountAction(val account:UserAccount,val oldValue:String,val adapter: AccountAdapter):(String) -> Unit {
    override fun invoke(newName: String) {

        account.folderName = newName

        // Despite its name, this flag is true when the name is unchanged, so the rename event is
        // logged only for a real change.
        val needAnalytics = newName == oldValue
        if (!needAnalytics)
            adapter.context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("account_rename_complete", null)
                k_2.k("account_rename_complete", null, AppLogger)
            }
        AccountManager.updateAccount(account)

        adapter.notifyDataSetChanged()
    }
}
