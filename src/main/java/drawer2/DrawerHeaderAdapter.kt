/*
 * Supplies the drawer's single header row. It holds an account card that switches between a
 * logged-in view with avatar and name and a logged-out prompt. It also holds a membership card
 * whose title, subtitle, background and icon depend on AdManager.isAdFree(). The adapter registers
 * memberListener on AccountManager.curAccountState when it is constructed and keeps the last bound
 * holder in headerHolder, so an account change can rebind that holder in place through listener.
 */
package drawer2

import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.account2.UserAccount
import app.common.RemoteConfigUtils
import interstitial.AdManager
import app.ui5.BaseActivity
import app.util3.ViewUtils
import app.vip2.VipGuidHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop as HeadGlideImpl
import selnevia.instagram.video.downloader.photo.ig.R
import app.databinding.AccountCardBindingBase
import app.vip2.VipGuidHelper.getMemberExpiresInfo
import app.vip2.VipGuidHelper.getMembershipTitleRes
import app.ui3.ResultObserver
import app.listeners.ActionClickListener
import app.listeners.NavigationClickListener
import app.ui6.ClickHandler
import text.HtmlHelper

/**
 * 左侧抽屉的Header，展示账号卡片与会员卡片。
 */
class DrawerHeaderAdapter(private val act: BaseActivity, @JvmField val loginCallback: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told by the account listener after userAccount changes. */
    interface Listener {
        fun onUserChanged()
    }

    /** The host activity, read by the header's click handlers. */
    @JvmField
    val activity: BaseActivity = act

    /**
     * Built with this adapter and the argument 2; this is the object added to curAccountState in
     * init and returned by accountObserver.
     */
    private val memberListener = ResultObserver(this, 2)

    /** Rebinds the bound header once the account listener has stored the new account. */
    @JvmField
    var listener: Listener? = object : Listener {
        override fun onUserChanged() {
            // headerHolder is null until the first bind, so a change that arrives earlier is drawn
            // only when onBindViewHolder runs and reads memberInfo afresh.
            headerHolder?.bindUserInfo()
        }
    }

    /** The listener this header registered on the current-account state. */
    val accountObserver get() = memberListener

    /**
     * Starts from AccountManager.curAccount; null makes bindUserInfo show the login prompt.
     */
    @JvmField
    var userAccount: UserAccount? = AccountManager.curAccount

    /** The same account as userAccount. */
    var memberInfo: UserAccount?
        get() = userAccount
        set(value) {
            userAccount = value
        }

    init {
        // Registered once, when the adapter is constructed, before any holder exists.
        AccountManager.curAccountState.addListener(memberListener)
    }

    /**
     * Holds the most recently bound header so that account changes can rebind it outside
     * onBindViewHolder.
     */
    private var headerHolder: HeaderViewHolder? = null

    override fun getItemCount(): Int {
        // The list always holds exactly one row, so the position is always 0.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This hard cast holds because onCreateViewHolder only ever creates a HeaderViewHolder.
        val headerViewHolder = holder as HeaderViewHolder
        headerHolder = headerViewHolder
        headerHolder?.bindUserInfo()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = AccountCardBindingBase.inflate(from, parent, false)
        return HeaderViewHolder(binding)
    }

    inner class HeaderViewHolder(val binding: AccountCardBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // In this code the membership card is drawn only here, when the holder is created, and
            // not again on bind.
            bindPremiumState()

            act.setImmersionPaddingTop(binding.profileRow)

            // 未登录时点击触发登录
            ViewUtils.setThrottledClickListener(500, ClickHandler(this@DrawerHeaderAdapter, 12), binding.noLoginLayout)

            // 已登录时打开账号页
            ViewUtils.setThrottledClickListener(500, ActionClickListener(this@DrawerHeaderAdapter, 8), binding.hasLoginLayout)

            // 会员升级/管理入口
            ViewUtils.setThrottledClickListener(500, NavigationClickListener(this@DrawerHeaderAdapter, 10), binding.premiumLayout)
        }

        fun bindUserInfo() {
            val account = memberInfo
            // The two layouts are always switched as a pair, so exactly one of the logged-in and
            // logged-out views is shown.
            if (account != null) {
                binding.hasLoginLayout.visibility = View.VISIBLE
                binding.noLoginLayout.visibility = View.GONE

                // Glide ties the load to the activity and crops the avatar to a circle, since
                // HeadGlideImpl is CircleCrop imported under another name.
                Glide.with(act).load(account.avatarUrl)
                    .transform(HeadGlideImpl()).into(binding.profileAvatar)
                binding.premiumDescText.text = account.displayName
            } else {
                binding.hasLoginLayout.visibility = View.GONE
                binding.noLoginLayout.visibility = View.VISIBLE
            }
        }

        /**
         * 按会员状态绑定会员卡片的标题、副标题、背景与图标。
         */
        fun bindPremiumState() {
            binding.premiumLayout.visibility = ViewUtils.toVisibility(true)
            // isVip decides every branch below: the title, the subtitle, the background and the
            // icon.
            val isVip = AdManager.isAdFree()

            var switchAccountText: CharSequence? = null
            if (isVip) {
                // 已是会员：展示会员标题
                binding.userNameText.text = itemView.context.getString(getMembershipTitleRes())
            } else {
                // 未开通会员：标题后附 diamond 图标
                val upgradeTitle = act.getString(R.string.upgrade_premium)
                val startIcon = ResourcesCompat.getDrawable(act.resources, R.drawable.ic_login_diamond, null)
                // Converts 16 dp to pixels by adding 0.5 before truncating. At density 2.75 this
                // gives 44 + 0.5 = 44.5, which becomes 44 px; at density 1.5 it gives 24.5, which
                // becomes 24 px.
                val iconSize = (16 * act.resources.displayMetrics.density + 0.5f).toInt()
                startIcon?.setBounds(0, 0, iconSize, iconSize)
                binding.userNameText.text = if (startIcon != null) {
                    // The title is followed by a space and the ImageSpan0 token, and is handed to
                    // ViewUtils together with the one ImageSpan that holds the sized diamond.
                    ViewUtils.replaceImageSpans("$upgradeTitle ImageSpan0", listOf(ImageSpan(startIcon)))
                } else {
                    // If the drawable cannot be loaded, the plain title is shown.
                    upgradeTitle
                }
            }

            // 会员到期信息
            val expiresInfo = getMemberExpiresInfo()
            // The expiry text is set first, but for non-members the block below overwrites it, so
            // only members can see it.
            if (expiresInfo != null) {
                switchAccountText =
                    itemView.context.getString(expiresInfo.preValueInt, expiresInfo.placeholderContent)
            }

            if (!isVip) {
                // 非会员时根据远程配置选择副标题文案
                val vipGuideConfig = RemoteConfigUtils.vipGuideConfig
                // Example: the value "without_login" gives the HTML-formatted no-login feature
                // text; "remove_ad" and any other value give the remove-all-ads text.
                switchAccountText = when (vipGuideConfig) {
                    "remove_ad" -> act.getString(R.string.remove_all_ads)
                    "without_login" -> HtmlHelper.fromHtml(act.getString(R.string.text_member_feature_no_login))!!
                    else -> act.getString(R.string.remove_all_ads)
                }
            }

            // 副标题为空时隐藏
            binding.switchAccountText.apply {
                // For a member without expiry info, switchAccountText stays null and the subtitle
                // is hidden.
                if (switchAccountText.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = switchAccountText
                }
            }

            // 会员与非会员使用不同的背景与图标
            val premiumBackground = if (isVip) {
                R.drawable.ins_member_btn_bg_ins2
            } else {
                R.drawable.ins_premium_btn_bg
            }
            binding.premiumLayout.setBackgroundResource(premiumBackground)
            binding.defaultAvatar.setImageResource(
                if (isVip) R.drawable.ic_member_bling else R.drawable.ic_premium_remove_ad
            )
        }
    }
}
