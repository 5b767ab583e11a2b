/*
 * Keeps a list of signed-in accounts in memory and mirrors every change to a Room database, with
 * one account marked as current. init loads the saved accounts and imports a session cookie it
 * finds in the WebView cookie store. It then starts a background profile fetch for each account
 * that is missing a name or avatar. setCurAccount is the single place that switches accounts: it
 * can wipe and rewrite WebView cookies, and it recomputes the download folder name. Changes are
 * published through curAccountState, so init must run before any other call that touches the DAO.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.widget.Toast

import androidx.activity.k_2
import androidx.room.Room

import com.google.android.play.core.appupdate.s_2
import com.google.firebase.analytics.FirebaseAnalytics

import app.account2.AddIsDeleteColumnMigration
import app.account2.UserAccount
import app.account2.UserAccountDao
import cookie.SessionSaver
import app.download.files.SaveDirectory
import interstitial.AdManager
import app.insta.UserInfoCallback
import app.insta.UserInfoInterruptLog
import app.insta.model.InsUserProfile
import logging.AppLogger
import app.network.HttpClient
import app.privacy.PrivacyManager
import app.util4.CookieUtil
import app.util4.LiveEvent
import app.util4.SessionCookieRemover

import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.account.bean.UserAccountCallback
import selnevia.instagram.video.downloader.photo.account.bean.UserAccountDatabase
import selnevia.instagram.video.downloader.photo.ig.R

import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.Request

object AccountManager {
    /**
     * The selected account, assigned by setCurAccount; its folderName decides
     * SaveDirectory.curFolderName.
     */
    var curAccount: UserAccount? = null
    /**
     * Null until init runs, which makes the list calls below do nothing; it holds only rows whose
     * isDelete is false, and addAccount puts new accounts at index 0.
     */
    var accounts: ArrayList<UserAccount>? = null

    val curAccountState = LiveEvent<UserAccount?>()

    /** The listeners registered on curAccountState. */
    val accountObservers get() = curAccountState.observers

    /**
     * Assigned in init; any DAO call made before init throws UninitializedPropertyAccessException.
     */
    lateinit var userAccountDao: UserAccountDao

    fun isLoggedIn(): Boolean = CookieUtil.isLoggedIn()

    /**
     * Fetches only when the avatar or name is missing and a cookie exists; it runs in GlobalScope
     * on the IO dispatcher, so it continues after the caller returns.
     */
    fun checkUpdateProfile(account : UserAccount) {
        if (account.avatarUrl.isNullOrEmpty() || account.name.isNullOrEmpty()) {
            val cookie = account.cookie ?: return
            GlobalScope.launch(Dispatchers.IO) {

                //parse user info
                App.instance?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("account_info_parse_start", null)
                    k_2.k(
                        "account_info_parse_start",
                        null,
                        AppLogger
                    )
                }

                val body = FormBody.Builder().build()
                val request = Request.Builder().apply {
                    addHeader("authority", "www.instagram.com")
                    addHeader("cookie", cookie)

                    addHeader(
                        "user-agent",
                        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
                    )
                    addHeader("origin", "www.instagram.com")
                    addHeader("referer", "www.instagram.com")
                    addHeader("sec-fetch-site", "same-origin")
                    addHeader("x-ig-app-id", "YOUR_IG_APP_ID")
                    url("https://www.instagram.com/api/graphql/")
                    post(body)
                }.build()


                // UserInfoCallback receives both the latch and the ref; the wait ends when the
                // latch reaches zero or after 10 seconds, whichever comes first.
                val countDownLatch = CountDownLatch(1)
                val userInfoRef = Ref.ObjectRef<InsUserProfile>()

                HttpClient.client().newCall(request).enqueue(UserInfoCallback(countDownLatch,userInfoRef))
                try {
                    // The boolean returned on timeout is ignored; if the ref was never filled, the
                    // account keeps its old fields.
                    countDownLatch.await(10, TimeUnit.SECONDS)
                } catch (e: Exception) {
                    AppLogger.e(
                        UserInfoInterruptLog,
                    )
                }

                // folderName changes only when userName is non-null; for example, a 25-character
                // name becomes its first 18 characters, and a 10-character name is kept whole.
                userInfoRef.element?.apply {
                    account.name = userName?.apply {
                        account.folderName=  if (this.length > 18) this.substring(0,18) else {
                            this
                        }
                    }
                    account.avatarUrl = profilePicUrl
                    account.nickname = fullName
                }


                if (!account.name.isNullOrEmpty()){
                    App.instance?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("account_info_parse_success", null)
                        k_2.k(
                            "account_info_parse_success",
                            null,
                            AppLogger
                        )
                    }
                }

                // Runs even when nothing was parsed; it then republishes curAccount, which is not
                // necessarily the account that was just refreshed.
                updateAccount(account)
                curAccountState.value = curAccount
            }
        }
    }

    /**
     * Returns true only when the cookie yields a user id and a session id. A known userId has its
     * cookie replaced and is selected. Otherwise a new account is created with folderName "Ins"
     * plus the id.
     */
    fun addAccount(cookie: String?, isShowTip: Boolean): Boolean {
        AppLogger.e { "AccountManagerTT:: addAccount: cookie: ${if (cookie.isNullOrEmpty()) "empty" else "***"}" }
        val split = CookieUtil.parseUserId(cookie)
        if (split != null && CookieUtil.hasSessionId(cookie)) {
            var targetAccount = accounts?.firstOrNull { it.userId == split }
            if (targetAccount != null) {
                targetAccount.apply {
                    this.cookie = cookie
                    // Publishing here lets observers of the current account see the new cookie
                    // before setCurAccount posts again.
                    if (this == curAccount) {
                        curAccountState.value = this
                    }
                }
                updateAccount(targetAccount)
                if (isShowTip) {
                    val context: Context? = App.instance
                    // The toast is skipped when App.instance is an Activity that is finishing.
                    if (context != null && (context !is Activity || !context.isFinishing)) {
                        val toast = Toast.makeText(context, R.string.account_exist_tip, Toast.LENGTH_SHORT)
                        s_2.U(toast)
                    }
                }
                // Passing false leaves the WebView cookie store and SessionSaver untouched.
                setCurAccount(targetAccount, false)
                checkUpdateProfile(targetAccount)
            } else {
                targetAccount = UserAccount(split, null,null,null,cookie,"Ins$split", System.currentTimeMillis(), false, false)
                // Chosen before the insert, so index 0 is still the previous first account and not
                // the new one.
                val oldAccount = if (curAccount != null) curAccount else accounts?.getOrNull(0)

                accounts?.add(0, targetAccount)
                userAccountDao.updateAccount(targetAccount)
                // Without ad-free only one account is kept, so the previous one is removed
                if (!AdManager.isAdFree()) {
                    if (oldAccount != null) {
                        // The replaced account is soft-deleted: isDelete is set before the DAO
                        // call, and it is dropped from the list.
                        accounts?.remove(oldAccount)
                        oldAccount.isDelete = true
                        userAccountDao.deleteAccount(oldAccount)
                    }
                }
                setCurAccount(targetAccount, false)
                checkUpdateProfile(targetAccount)
            }
            return true
        }
        return false
    }

    /**
     * Removing the current account first calls logout(true), which switches to the next account or
     * to null and wipes WebView cookies; the account is then marked deleted and the state is
     * republished.
     */
    @JvmStatic
    fun removeAccount(account: UserAccount) {
        if (account == curAccount) {
            logout(true)
        }
        accounts?.remove(account)
        account.isDelete = true
        userAccountDao.deleteAccount(account)
        curAccountState.value = curAccount
    }

    fun init(context: Context) {
        AppLogger.e { "AccountManagerTT:: init: " }
        // Double-checked locking on UserAccountDatabase builds the database once; main-thread
        // queries are allowed because the DAO is called synchronously from the caller's thread
        // throughout this object.
        val m = UserAccountDatabase.instance ?: synchronized(UserAccountDatabase) {
            UserAccountDatabase.instance ?: (Room.databaseBuilder(
                context.applicationContext,
                UserAccountDatabase::class.java,
                "user_account_db"
            ).apply {
                addCallback(UserAccountCallback())
                addMigrations(AddIsDeleteColumnMigration(1, 2))
                allowMainThreadQueries()
            }.build() as UserAccountDatabase).also { UserAccountDatabase.instance = it }
        }
        userAccountDao = m.userDao()

        val copy = mutableListOf<UserAccount>()
        // Soft-deleted rows stay in the table but are filtered out of the list.
        userAccountDao.getAllAccounts().forEach { if (!it.isDelete) copy.add(it) }
        accounts = copy.toCollection(ArrayList())
        // Null when no row is marked isSelected.
        curAccount = accounts?.firstOrNull { it.isSelected }

        var cookieString: String? = ""
        try {
            cookieString = CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

        if (cookieString != null && cookieString.isNotEmpty()) {

            // The group takes the value after "sessionid=" up to the next ';' or the end of the
            // string.
            val pattern: Pattern = Pattern.compile(".*sessionid=([^;]*).*")
            // For example, "a=1; sessionid=xyz; b=2" yields "xyz" and the cookie is imported;
            // "sessionid=; b=2" yields an empty group and is skipped.
            val matcher = pattern.matcher(cookieString)
            if (matcher.matches() && !matcher.group(1).isNullOrEmpty() && matcher.group(1)?.isNotEmpty() == true) {
                addAccount(cookieString, false)
            }
        }
        // Each account still missing a name or avatar launches its own fetch; an account just
        // imported by addAccount may therefore be fetched twice.
        accounts?.forEach {
            checkUpdateProfile(it)
        }
        // For example, folderName "alice" gives "A_INSD_alice", and no current account gives
        // "Insta_Downloader".
        SaveDirectory.curFolderName = curAccount?.let { "A_INSD_${it.folderName}" } ?: "Insta_Downloader"

    }

    @JvmStatic
    fun logout(clearCookies: Boolean) {
        AppLogger.e { "AccountManagerTT:: logout: " }
        val list = accounts ?: return
        val size = list.size
        // Picks the account after the current one and wraps: with size 3 and current at index 2,
        // the index becomes 3, which is not below 3, so index 0 is chosen. A current account not
        // in the list gives -1, then 0, then index 1.
        if (clearCookies && size > 1) {
            var index = if (curAccount != null) list.indexOf(curAccount) else 0
            if (index < 0) index = 0
            setCurAccount(list[if ((++index) < size) index else 0], true)
        } else {
            // Reached with a single account or when clearCookies is false; cookies are wiped in
            // both branches because true is passed.
            setCurAccount(null, true)
        }
    }
    @JvmStatic
    fun setCurAccount(account: UserAccount?, isChangeLocalCookie: Boolean) {
        AppLogger.e { "AccountManagerTT:: setCurAccount: curAccount: $account, isChangeLocalCookie: $isChangeLocalCookie" }
        // The old account is deselected and saved before the switch, so this path leaves only the
        // new account flagged as selected.
        curAccount?.isSelected = false
        curAccount?.let {
            userAccountDao.updateAccount(it)
        }
        curAccount = account
        account?.isSelected = true
        account?.let {
            userAccountDao.updateAccount(it)
        }
        if (isChangeLocalCookie) {
            // WebView cookies and web storage are cleared before SessionSaver stores the new
            // account's cookie; with a null account, the store is left empty.
            try {
                CookieManager.getInstance().setAcceptCookie(true)
                CookieManager.getInstance().removeSessionCookies(SessionCookieRemover())
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                WebStorage.getInstance().deleteAllData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (account != null) {
                account.cookie?.let { SessionSaver.save(it) }
            }
        }
        SaveDirectory.curFolderName = curAccount?.let { "A_INSD_${it.folderName}" } ?: "Insta_Downloader"
        // Read after the cookie changes, so the login state reflects the store as it is now.
        PrivacyManager.manager.loginState.value = CookieUtil.isLoggedIn()
        curAccountState.value = account
    }

    fun updateAccount(account: UserAccount) {
        AppLogger.e { "AccountManagerTT:: updateAccount: account: $account" }
        // The name comes from curAccount, not from the argument, so updating a non-current account
        // leaves the folder unchanged.
        SaveDirectory.curFolderName = curAccount?.let { "A_INSD_${it.folderName}" } ?: "Insta_Downloader"
        userAccountDao.updateAccount(account)
    }
}
