package app.purchase3

import androidx.lifecycle.Observer
import app.account.AccountManager
import app.account2.UserAccount
import app.home.HomeViewModel
import app.util3.toVisibleOrGone
import download2.DownloadStore2
import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity

/**
 * Account change observer shared by several owners; kind picks the owner. 1 is the account
 * screen: its list, add-account row and title are shown again for the new state. 2 is the home view
 * model: downloads go to the new account's folder (its user id, "" when logged out) and the home
 * screen is told about the account.
 */
class AccountStateListener(private val owner: Any, private val kind: Int) : Observer<UserAccount?> {
    override fun onChanged(value: UserAccount?) {
        when (kind) {
            1 -> {
                val activity = owner as AccountActivity
                activity.adapter?.let {
                    it.accounts = AccountManager.accounts
                    it.notifyDataSetChanged()
                }
                activity.binding.addLayout.visibility = (AccountManager.curAccount == null).toVisibleOrGone()
                activity.updateLoginStatus()
            }
            2 -> {
                val viewModel = owner as HomeViewModel
                DownloadStore2.savePath = value?.userId ?: ""
                if (value != null) {
                    viewModel.updateInfo.value = value
                }
            }
        }
    }
}
