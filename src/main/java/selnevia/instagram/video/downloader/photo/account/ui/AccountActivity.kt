/*
 * Shows the stored accounts in a list and marks whether one is logged in. onCreate inflates the
 * layout and logs an entry event to Firebase Analytics and to the app log bus. It then passes each
 * stored account to AccountManager.checkUpdateProfile, fills AccountAdapter from
 * AccountManager.accounts and registers an observer on the current-account state, which onDestroy
 * removes. updateLoginStatus recolors and retitles the header from AccountManager.curAccount.
 * clearDestroyListeners forwards any redirect URL from the launching intent and logs a hide event.
 * IntentLauncher2.start builds the intent that carries those two extras.
 */
package selnevia.instagram.video.downloader.photo.account.ui

import account.AccountAdapter
import app.account.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui5.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.smaato.sdk.nativead.view.b_2
import app.util4.LogEventMessage
import app.databinding.AccountLayoutBinding
import app.ui.click.ClickHandler
import selnevia.instagram.video.downloader.photo.ig.R
import app.viewmodel.settings.b_2 as ActivityClickListener
import logging.AppLogger
import app.purchase3.AccountStateListener as AccountStateObserver
import app.parse2.SoldeDex as ProxyUtil
import app.util3.setThrottledClickListener as throttleClick
import app.util3.toVisibleOrGone

class AccountActivity : BaseActivity() {
    private var loginRedirectUrl: String? = null
    private var fromTag: String? = null
    lateinit var binding: AccountLayoutBinding

    var adapter: AccountAdapter? = null

    private val accountListener = AccountStateObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account)
        setStatusAndNavigationBarColor(
            ContextCompat.getColor(this, R.color.tt_transparent)
        )
        setImmersionMarginTop(binding.llTop)

        // Both extras may be missing and then stay null. That leaves out the "from" key from both
        // events and skips the redirect in clearDestroyListeners.
        loginRedirectUrl = intent.getStringExtra("login_redirect_url")
        fromTag = intent.getStringExtra("from_tag")
        // "from" is added only when fromTag is non-null, so a launch without it logs an empty
        // bundle.
        val bundle = Bundle().apply {
            fromTag?.let { putString("from", it) }
        }
        FirebaseAnalytics.getInstance(this).logEvent("account_enter", bundle)
        AppLogger.logBus.post(LogEventMessage("account_enter", bundle))

        val users = AccountManager.userAccountDao
        // The safe call skips the loop entirely when the account list is null.
        AccountManager.accounts?.forEach {
            AccountManager.checkUpdateProfile(it)
        }

        //创建适配器
        adapter = AccountAdapter(this)
        binding.accountList.adapter = adapter

        //设置 LayoutManager
        val layoutManager = LinearLayoutManager(this)
        binding.accountList.layoutManager = layoutManager

        // 更新适配器数据
        adapter?.let {
            // The adapter is already attached with no data, so the list is assigned afterwards and
            // a full rebind is requested for the rows to appear.
            it.accounts = AccountManager.accounts
            it.notifyDataSetChanged()
        }

        // 未登录时，显示添加账户按钮
        val show = AccountManager.curAccount == null
        binding.addLayout.visibility = show.toVisibleOrGone()

        updateLoginStatus()
        AccountManager.curAccountState.addObserver(accountListener)
        binding.ivBack.throttleClick(500, listener = ActivityClickListener(this, 2))
        binding.tvTitle.throttleClick(500, listener = b_2(this, 2))
        binding.llAddAccount.throttleClick(800, listener = ClickHandler(this, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the observer so the shared account state no longer holds a reference to this
        // finished activity.
        AccountManager.curAccountState.removeObserver(accountListener)
    }

    override fun clearDestroyListeners() {
        super.clearDestroyListeners()
        // The redirect URL is handed on only when the launcher supplied one.
        loginRedirectUrl?.let { ProxyUtil.scheduleParse(it) }

        val bundle = Bundle().apply {
            fromTag?.let { putString("from", it) }
        }
        FirebaseAnalytics.getInstance(this).logEvent("account_hide", bundle)
        AppLogger.logBus.post(LogEventMessage("account_hide", bundle))
    }

    /**
     * Picks one of two header styles. With a current account it uses a green background, green
     * text and the "logged" string. Otherwise it uses the accent colors and the "choose account"
     * prompt.
     */
    fun updateLoginStatus() {
        val account = AccountManager.userAccountDao
        if (AccountManager.curAccount != null) {
            val colorDEF2DA =
                ContextCompat.getColor(this, R.color.colorDEF2DA)
            binding.titleText.setBackgroundColor(colorDEF2DA)

            val color5CA051 =
                ContextCompat.getColor(this, R.color.color5CA051)
            binding.titleText.setTextColor(color5CA051)

            binding.titleText.text = getString(R.string.account_logged)
        } else {
            val color =
                ContextCompat.getColor(this, R.color.colorAccentBgLight)
            binding.titleText.setBackgroundColor(color)

            val colorAccent =
                ContextCompat.getColor(this, R.color.colorAccent)
            binding.titleText.setTextColor(colorAccent)

            binding.titleText.text = getString(R.string.choose_account_log)
        }
    }

    object IntentLauncher2 {
        @JvmStatic
        fun start(activity: Activity, query: String?, fromTag: String?) {
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtra("login_redirect_url", query)
            intent.putExtra("from_tag", fromTag)
            activity.startActivity(intent)
        }
    }
}
