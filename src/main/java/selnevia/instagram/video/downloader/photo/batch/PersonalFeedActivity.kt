/*
 * Hosts a two-page ViewPager2 for one user. Page 0 is a PersonalFeedFragment and page 1 a
 * StoryHomeFragment, both built with the username, picture URL and browser-jump flag read from the
 * launching intent, and the story page also gets the userId. The registered page callback selects
 * the matching tab, logs show and hide analytics for the pages, then leaves selection mode and
 * resets the title. Login-prompt visibility follows AccountManager.curAccount, and an observer on
 * the current-account state is added in onCreate and removed in onDestroy. Most page operations go
 * through currentFragment, which casts the current page to PersonalFeedFragment.
 */
package selnevia.instagram.video.downloader.photo.batch

import app.account.AccountManager
import app.nps.ActionClickListener
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui5.BaseActivity
import app.batchdownload.ui.FeedViewModel
import app.batchdownload.ui.PersonalFeedTabListener
import app.batchdownload.ui.SwitchClickListener
import app.batchdownload.ui.SwitchObserver
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.smaato.sdk.nativead.view.a_2
import app.util4.CookieUtil
import app.util4.LogEventMessage
import app.databinding.PersonalFeedBinding
import selnevia.instagram.video.downloader.photo.ig.R
import logging.AppLogger
import app.ui3.PersonalFeedFragment
import app.ui3.StoryHomeFragment
import app.util3.setThrottledClickListener as throttleClick
import app.util3.toVisibleOrGone

class PersonalFeedActivity : BaseActivity() {
    private var username: String? = null
    private var profilePicUrl: String? = null
    private var userId: String? = null
    /**
     * Requested starting tab. Only values above 0 trigger an explicit tab selection in onCreate.
     */
    private var tabIndex = 0
    var binding: PersonalFeedBinding? = null
    private var isLoading = false
    private var from: String? = null
    /**
     * Defaults to true when the extra is missing, and is forwarded to both fragments.
     */
    private var showJumpBrowser = true
    /**
     * -1 means no page has been selected yet. The first onPageSelected then logs only a show
     * event, with no hide event for the other page.
     */
    private var currentPage = -1

    private val batchListener = SwitchObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_feed)
        setStatusAndNavigationBarColor(
            ContextCompat.getColor(this, R.color.tt_transparent)
        )
        binding?.clActionBar?.let { setImmersionPaddingTop(it) }

        binding?.lifecycleOwner = this
        // ViewModelProvider scoped to this activity hands back the same FeedViewModel across
        // configuration changes.
        binding?.viewModel = ViewModelProvider(this)[FeedViewModel::class.java]

        // If the intent is null, every field keeps its declared default.
        intent?.let {
            username = it.getStringExtra("username")
            profilePicUrl = it.getStringExtra("profilePicUrl")
            userId = it.getStringExtra("userId")
            tabIndex = it.getIntExtra("tabIndex", 0)
            from = it.getStringExtra("from")
            showJumpBrowser = it.getBooleanExtra("is_show_jump_browser", true)
        }

        // "from" falls back to "none", and "type" comes from CookieUtil.isLoggedIn. For example, a
        // logged-in launch with no from extra logs from="none", type="login".
        Bundle().apply {
            from?.let { from -> putString("from", from) }
                ?: putString("from", "none")
            putString(
                "type", CookieUtil.isLoggedIn().let {
                    if (it) "login" else "no_login"
                }
            )
        }.let {
            FirebaseAnalytics.getInstance(this).logEvent("personal_show", it)
            AppLogger.logBus.post(LogEventMessage("personal_show", it))
        }

        // A count of 0 makes the title show the username.
        setSelectionTitle(0)
        // Sets the initial tab look: the first tab bold in the accent color, the second regular in
        // gray.
        binding?.tabLayout?.getTabAt(0).styleTab(Typeface.DEFAULT_BOLD, R.color.colorAccent)
        binding?.tabLayout?.getTabAt(1).styleTab(Typeface.DEFAULT, R.color.text_gray3)
        binding?.tabLayout?.addOnTabSelectedListener(PersonalFeedTabListener(this))
        // This is the first access to pagerAdapter, which lazily builds both fragments from the
        // fields read above. Moving it before the intent block would give the fragments null
        // arguments.
        updateLoginVisibility()
        // The pager does not save or restore its own state, so after recreation it starts from the
        // adapter's freshly built fragments.
        binding?.viewPager?.isSaveEnabled = false
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)
        binding?.backButton?.throttleClick(500, listener = SwitchClickListener(this, 1))
        binding?.searchButton?.throttleClick(500, listener = ActionClickListener(this, 2))
        binding?.moreButton?.throttleClick(500, listener = a_2(this, 1))

        // Page 0 is already the default, so only a later tab index needs selecting.
        if (tabIndex > 0) {
            binding?.tabLayout?.getTabAt(tabIndex)?.select()
        }
        AccountManager.curAccountState.addObserver(batchListener)
    }

    /**
     * This is a property initializer, so it exists from construction onward and is ready before
     * onCreate registers it.
     */
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding?.tabLayout?.getTabAt(position)?.select()
                // Each switch logs a show event for the new page and, once a page has been seen
                // before, a hide event for the other one. For example, the first callback at 0
                // with currentPage -1 logs only personal_post_show. A swipe to 1 then logs
                // personal_story_show and personal_post_hide.
                if (position == 0) {
                    Bundle().apply {
                        from?.let { from -> putString("from", from) } ?: putString(
                            "from",
                            "none"
                        )
                        putString(
                            "type", CookieUtil.isLoggedIn().let {
                                if (it) "login" else "no_login"
                            }
                        )
                    }.let {
                        FirebaseAnalytics.getInstance(this@PersonalFeedActivity)
                            .logEvent("personal_post_show", it)
                        AppLogger.logBus.post(LogEventMessage("personal_post_show", it))
                    }

                    if (currentPage != -1) {
                        Bundle().apply {
                            from?.let { from -> putString("from", from) } ?: putString(
                                "from",
                                "none"
                            )
                            putString(
                                "type", CookieUtil.isLoggedIn().let {
                                    if (it) "login" else "no_login"
                                }
                            )
                        }.let {
                            FirebaseAnalytics.getInstance(this@PersonalFeedActivity)
                                .logEvent("personal_story_hide", it)
                            AppLogger.logBus.post(LogEventMessage("personal_story_hide", it))
                        }
                    }
                } else {
                    Bundle().apply {
                        from?.let { from -> putString("from", from) } ?: putString(
                            "from",
                            "none"
                        )
                        putString(
                            "type", CookieUtil.isLoggedIn().let {
                                if (it) "login" else "no_login"
                            }
                        )
                    }.let {
                        FirebaseAnalytics.getInstance(this@PersonalFeedActivity)
                            .logEvent("personal_story_show", it)
                        AppLogger.logBus.post(LogEventMessage("personal_story_show", it))
                    }

                    if (currentPage != -1) {
                        Bundle().apply {
                            from?.let { from -> putString("from", from) } ?: putString(
                                "from",
                                "none"
                            )
                            putString(
                                "type", CookieUtil.isLoggedIn().let {
                                    if (it) "login" else "no_login"
                                }
                            )
                        }.let {
                            FirebaseAnalytics.getInstance(this@PersonalFeedActivity)
                                .logEvent("personal_post_hide", it)
                            AppLogger.logBus.post(LogEventMessage("personal_post_hide", it))
                        }
                    }
                }

                // Updated only after logging, so the -1 checks above still see the previous state.
                currentPage = position
                // Changing page ends multi-select and resets the title to the username. Then
                // checkAllCompleted runs on the fragment returned by currentFragment.
                exitSelectionMode()
                setSelectionTitle(0)
                currentFragment().checkAllCompleted()
            }
        }
    /**
     * Built on first access and kept for the activity's lifetime, with both fragment instances
     * held in its list.
     */
    private val pagerAdapter by lazy {
        PagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Falls back to position 0 when the binding or pager is missing.
     */
    fun currentFragment(): PersonalFeedFragment {
        val position = binding?.viewPager?.currentItem ?: 0
        return pagerAdapter.fragments[position] as PersonalFeedFragment
    }

    private inner class PagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        /**
         * createFragment returns these prebuilt instances instead of new ones, so a list index
         * equals a page position and the page count is the list size, 2.
         */
        val fragments = arrayListOf<Fragment>()

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * The order of the adds fixes the positions: the feed fragment at 0, the story fragment at
         * 1.
         */
        init {
            PersonalFeedFragment().apply {
                arguments = Bundle().apply {
                    putString("username", this@PersonalFeedActivity.username)
                    putString("profilePicUrl", this@PersonalFeedActivity.profilePicUrl)
                    putBoolean("is_show_jump_browser", this@PersonalFeedActivity.showJumpBrowser)
                }
                fragments.add(this)
            }

            StoryHomeFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                    putString("username", this@PersonalFeedActivity.username)
                    putString("profilePicUrl", this@PersonalFeedActivity.profilePicUrl)
                    putBoolean("is_show_jump_browser", this@PersonalFeedActivity.showJumpBrowser)
                }
                fragments.add(this)
            }
        }
    }

    /**
     * Leaves multi-select on both the activity and the current fragment. It turns off every item's
     * checkbox and check state, then pushes the same list back to the fragment's adapter so the
     * rows redraw.
     */
    fun exitSelectionMode() {
        // 退出多选模式
        binding?.viewModel?.updateState(false)
        val fragment = currentFragment()
        fragment.binding?.viewModel?.updateState(false)
        fragment.binding?.titleText?.isEnabled = false
        fragment.batches.forEach {
            it.isShowCheckBox = false
            it.isChecked = false
        }
        fragment.adapter.updateItems(fragment.batches)
    }

    /**
     * The login prompt in each fragment is shown only when there is no current account. When
     * logged in, loadContent is called on every fragment in the list.
     */
    fun updateLoginVisibility() {
        val isLoggedIn = AccountManager.curAccount != null
        pagerAdapter.fragments.forEach {
            val fragment = it as PersonalFeedFragment
            fragment.binding?.loginInclude?.root?.visibility = (isLoggedIn.not()).toVisibleOrGone()
            if (isLoggedIn) {
                fragment.loadContent()
            }
        }
    }

    /**
     * Public wrapper that gives callers outside this class access to the private Tab extension
     * below.
     */
    fun styleTab(tab: TabLayout.Tab?, style: Typeface, color: Int) = tab.styleTab(style, color)

    /**
     * The extension compiles to the same JVM signature as the public member styleTab(Tab,
     * Typeface, int), so it needs a distinct JVM name.
     */
    @JvmName("styleTabWith")
    private fun TabLayout.Tab?.styleTab(
        style: Typeface,
        color: Int
    ) {
        // The custom tab layout is inflated only once, and later calls restyle the same view.
        if (this?.customView == null) {
            this?.setCustomView(R.layout.layout_tab_item)
        }
        // If the custom layout has no text1 view, tabText is null and the styling is skipped.
        val tabText = this?.customView?.findViewById<TextView?>(android.R.id.text1)
        tabText?.typeface = style
        tabText?.setTextColor(ContextCompat.getColor(this@PersonalFeedActivity, color))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        AccountManager.curAccountState.removeObserver(batchListener)
    }

    /**
     * For example, 3 gives "<selected> 3 " with a trailing space. A count of 0 or less shows the
     * username, which may be null.
     */
    fun setSelectionTitle(selectedCount: Int) {
        if (selectedCount > 0) binding?.titleText?.text = "${getString(R.string.selected)} $selectedCount "
        else binding?.titleText?.text = username
    }
}
