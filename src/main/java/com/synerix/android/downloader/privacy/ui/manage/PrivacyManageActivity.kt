/*
 * This privacy settings screen binds SettingsViewModel to the layout and sets each row's
 * visibility from PrivacyManager.cacheInfo. It routes clicks through onClick to the sub-screens, a
 * web view, cache clearing or cookie removal. It observes the manager's needRefresh flag and
 * copies the ad-free state into the view model when asked.
 */
package com.synerix.android.downloader.privacy.ui.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityPrivacyManageBinding
import app.privacy.PrivacyManager
import app.viewmodel.settings.CookieRemovalCallback
import app.viewmodel.settings.SettingsViewModel
import com.synerix.android.downloader.privacy.ui.dataofficer.DataOfficerActivity
import com.synerix.android.downloader.privacy.ui.dataport.DataPortabilityActivity
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import selnevia.instagram.video.downloader.photo.ig.R

class PrivacyManageActivity : AppCompatActivity(), View.OnClickListener {

    private var binding: ActivityPrivacyManageBinding? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_manage)
        binding?.lifecycleOwner = this
        val viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        binding?.setViewModel(viewModel)
        binding?.vNavBack?.setOnClickListener(this)
        // The flag is reset to false before the state is copied, so each refresh request is
        // handled once. The observer then fires again with false and does nothing.
        PrivacyManager.manager.needRefresh.observe(this, Observer {
            if (it) {
                PrivacyManager.manager.needRefresh.value = false
                binding?.viewModel?.adFreeState?.value = PrivacyManager.manager.isAdFree
            }
        })
        // When cacheInfo is null, the data officer and data portability rows default to visible.
        binding?.tvDataOfficer?.visibility = PrivacyManager.cacheInfo?.let {
            if (it.dataOfficerInfo().isNullOrEmpty()) View.GONE else View.VISIBLE
        } ?: View.VISIBLE
        binding?.tvDataPortability?.visibility = PrivacyManager.cacheInfo?.let {
            if (it.dataPortabilityInfo().isNullOrEmpty()) View.GONE else View.VISIBLE
        } ?: View.VISIBLE
        // Unlike the rows above, the cookie policy row defaults to hidden when cacheInfo is null,
        // and shows only when a non-empty URL is cached.
        binding?.tvCookiePolicy?.visibility = PrivacyManager.cacheInfo?.let {
            val cookie = it.cookiePolicyUrl()
            if (cookie.isNullOrEmpty()) View.GONE else View.VISIBLE
        } ?: View.GONE
        // This is read once in onCreate. Example: when the user is not ad-free and clear-cache is
        // disabled or cacheInfo is null, the whole account group is hidden.
        val isAdFree = viewModel.adFreeState.value == true
        val showPrivacy = PrivacyManager.cacheInfo?.isClearCacheEnabled() ?: false
        binding?.tvClearCache?.visibility = if (showPrivacy) View.VISIBLE else View.GONE
        if (!isAdFree && !showPrivacy) {
            binding?.groupAccount?.visibility = View.GONE
        }
    }

    @SuppressLint("ShowToast")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vNavBack -> finish()
            R.id.tvDataOfficer -> {
                startActivity(Intent(this, DataOfficerActivity::class.java))
            }
            R.id.tvDataPortability -> {
                startActivity(Intent(this, DataPortabilityActivity::class.java))
            }
            // All three rows open WebViewActivity, and the URL is chosen by view id. A null
            // cacheInfo gives an empty string; a cached but null URL falls back to a built-in
            // default.
            R.id.tvPrivacyPolicy, R.id.tvTermsOfUse, R.id.tvCookiePolicy -> {
                val intent = Intent(this, WebViewActivity::class.java)
                val url = when (v?.id) {
                    R.id.tvPrivacyPolicy -> {
                        PrivacyManager.cacheInfo?.let {
                            it.privacyPolicyUrl()
                                ?: "https://policies.example/default/privacy_policy.html"
                        } ?: ""
                    }
                    R.id.tvTermsOfUse -> {
                        PrivacyManager.cacheInfo?.let {
                            it.termsOfUseUrl()
                                ?: "https://policies.example/default/term_of_use.html"
                        } ?: ""
                    }
                    else -> {
                        PrivacyManager.cacheInfo?.let {
                            it.cookiePolicyUrl()
                                ?: "https://policies.example/default/cookie_policy.html"
                        } ?: ""
                    }
                }
                // The URL is passed to WebViewActivity under the "URL" extra.
                intent.putExtra("URL", url)
                startActivity(intent)
            }
            // Notifies the cached info's clear-cache hook first, then clears through
            // PrivacyManager.
            R.id.tvClearCache -> {
                PrivacyManager.cacheInfo?.onClearCache()
                PrivacyManager.doClearCache(this)
            }
            R.id.tvLogout -> {
                // Removes all WebView cookies asynchronously; CookieRemovalCallback receives the
                // result.
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookies(CookieRemovalCallback(this))
            }
        }
    }
}
