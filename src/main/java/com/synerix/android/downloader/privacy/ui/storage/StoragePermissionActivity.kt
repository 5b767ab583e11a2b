/*
 * Shows a storage-permission screen and reports the outcome to the caller through the activity
 * result. onCreate fills the description and welcome texts from the cached app name, replaces each
 * link in the policy text with a PolicyLinkSpan numbered in iteration order, wires the agree and
 * deny buttons, and sets the view model's accepted flag from the current permission state. After a
 * permission request with code 1, onRequestPermissionsResult finishes with RESULT_OK when access
 * is granted. It shows a dialog when a denied permission will no longer show a rationale, and
 * otherwise finishes. Back press returns DEFAULT_CODE.
 */
package com.synerix.android.downloader.privacy.ui.storage

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityStoragePermissionBinding
import selnevia.instagram.video.downloader.photo.ig.R
import storage.StorageAccess as PermissionStatus
import app.privacy.PrivacyManager
import permissions.StoragePermissions
import app.listeners.ActionClickListener
import app.listeners.DialogActionListener
import app.listeners.DialogConfirmListener
import app.listeners.NavigationClickListener
import app.listeners.PolicyLinkSpan
import app.privacy2.PrivacyViewModel
import java.util.Locale

class StoragePermissionActivity : AppCompatActivity() {
    companion object {
        /**
         * Zero is the same value as Activity.RESULT_CANCELED, so the caller sees a cancellation.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Set in onCreate; every access goes through safe calls, so nothing runs before the layout is
     * inflated.
     */
    var binding: ActivityStoragePermissionBinding? = null

    override fun onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        setResult(DEFAULT_CODE)
        super.onBackPressed()
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_storage_permission)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh
        // when the view model changes.
        binding?.lifecycleOwner = this
        // The view model is scoped to this activity and survives configuration changes.
        binding?.viewModel = ViewModelProvider(this).get(PrivacyViewModel::class.java)
        // When cacheInfo or its appName is null, both texts keep whatever the layout defines.
        PrivacyManager.cacheInfo?.appName()?.let { appName ->
            binding?.tvDescription?.text = String.format(
                Locale.getDefault(),
                "%1s\n%2s",
                getString(
                    R.string.need_storage_permission_desc,
                    appName
                ),
                getString(
                    R.string.modify_permission_authorization
                )
            )
            // The leading newline puts the app name on its own line after the welcome text.
            binding?.tvWelcome?.text = getString(R.string.welcome_to_app, "\n$appName")
        }

        // LinkMovementMethod is needed for clickable spans in this TextView to react to taps.
        binding?.tvPolicy?.movementMethod = LinkMovementMethod.getInstance()


        // The policy string takes the terms and privacy titles as arguments, and its HTML links
        // become URLSpans.
        val htmlText = HtmlCompat.fromHtml(
            getString(
                R.string.storage_policy,
                getString(R.string.terms_of_use),
                getString(R.string.privacy_policy)
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val spannableStringBuilder = SpannableStringBuilder(htmlText)
        val urlSpans = spannableStringBuilder.getSpans(0, htmlText.length, URLSpan::class.java)
        // The first span found gets index 0 and the second gets index 1, which is how
        // PolicyLinkSpan can tell the links apart.
        var index = 0
        for (urlSpan in urlSpans) {
            val start = spannableStringBuilder.getSpanStart(urlSpan)
            val end = spannableStringBuilder.getSpanEnd(urlSpan)
            val flags = spannableStringBuilder.getSpanFlags(urlSpan)
            // The same range and flags are reused so the new span covers exactly the old link
            // text.
            spannableStringBuilder.setSpan(
                PolicyLinkSpan(this, index++),
                start,
                end,
                flags
            )
            // Removing the URLSpan leaves PolicyLinkSpan as the only click handler on that text.
            spannableStringBuilder.removeSpan(urlSpan)
        }
        binding?.tvPolicy?.text = spannableStringBuilder

        binding?.btnAgree?.setOnClickListener(ActionClickListener(this, 0))
        // True if access is permission-free or no listed permission is missing; with two
        // permissions and one denied, any() is true, so accepted is false unless permission-free.
        binding?.viewModel?.accepted?.value =
            PermissionStatus.isPermissionFree() || !StoragePermissions.storagePermissions.any {
                ContextCompat.checkSelfPermission(
                    this,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }

        binding?.btnDeny?.setOnClickListener(NavigationClickListener(this, 0))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; other codes just reach super.
        when (requestCode) {
            1 -> {
                if (PermissionStatus.isPermissionFree()) { // all the permission granted
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // True if at least one listed permission is still not granted.
                    val denied = StoragePermissions.storagePermissions.any {
                        ContextCompat.checkSelfPermission(
                            this,
                            it
                        ) != PackageManager.PERMISSION_GRANTED
                    }
                    if (denied) {
                        // A permission that is denied and has no rationale to show counts as
                        // permanently refused, for example after "don't ask again"; one such
                        // permission is enough to show the dialog.
                        val requestRationale: Int = StoragePermissions.storagePermissions.count {
                            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED &&
                                !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                        }
                        if (requestRationale > 0) {
                            // permission denied + check "never ask again"
                            val appName =
                                PrivacyManager.cacheInfo?.appName() ?: "App"

                            // The app name falls back to "App" when no cached info exists.
                            AlertDialog.Builder(this)
                                .setMessage(
                                    getString(
                                        R.string.need_storage_permission_desc,
                                        appName
                                    )
                                )
                                .setNegativeButton(
                                    R.string.cancel,
                                    DialogConfirmListener(this, 0)
                                )
                                .setPositiveButton(R.string.ok, DialogActionListener(this, 0))
                                .create().show()
                        } else {
                            // permission denied
                            finish()
                        }
                    } else {
                        // success
                        setResult(RESULT_OK)
                        // Reached when access is not permission-free but every listed permission
                        // is granted.
                        finish()
                    }
                }
            }
        }
    }
}
