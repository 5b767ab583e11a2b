/*
 * Shows a storage-permission welcome screen and reports whether the user granted access. onCreate
 * fills the texts with the app name and swaps the policy text's HTML links for indexed
 * PolicyClickableSpan objects. It also wires throttled listeners on both buttons, sets the view
 * model's accepted flag from the current grant state, and keeps Continue's label counting down for
 * six seconds. When request code 1 returns, the activity finishes with RESULT_OK if nothing is
 * missing. Otherwise it builds a ConfirmDialog when some permission can no longer be asked for, or
 * just finishes. Back press reports RESULT_CANCELED.
 */
package selnevia.instagram.video.downloader.photo.ui.privacy

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R
import java.util.Locale
import app.databinding.WelcomeBaseBinding
import app.ui5.BaseActivity
import app.privacy.PrivacyManager
import consent.PrivacyActionListener
import app.privacy2.PrivacyViewModel
import app.privacy2.PrivacyDialogClickListener
import app.privacy2.PolicyClickableSpan
import storage.StorageAccess
import permissions.StoragePermissions as PermissionList
import ui.click.ActivityClickListener
import ui.click2.ActionClickListener
import app.util3.ViewUtils as ClickUtils
import app.dialog.ConfirmDialog
import text.HtmlHelper

class TRStoragePermissionActivity : BaseActivity() {
    /**
     * Nullable because it is only set in onCreate; every later use, including the timer callbacks,
     * goes through safe calls.
     */
    var binding: WelcomeBaseBinding? = null

    companion object {
        const val initialValue = 0
    }

    override fun onBackPressed() {
        // The result has to be set before super handles back, or the caller would not get the
        // cancellation.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_permission_tr)
        setStatusAndNavigationBarColor(ContextCompat.getColor(this, R.color.tt_transparent))
        binding?.let { setImmersionMarginTop(it.tvWelcome) }
        // Data-bound views in the layout follow LiveData changes, such as the accepted value set
        // below, only once a lifecycle owner is attached.
        binding?.lifecycleOwner = this
        val privacyViewModel = ViewModelProvider(this)[PrivacyViewModel::class.java]
        binding?.viewModel = privacyViewModel

        //set policy txt
        val appName = PrivacyManager.appInfo?.appName()
        // With no app name, both text views keep whatever the layout supplies.
        if (appName != null) {
            binding?.tvHint?.run {
                // Two lines: the storage description with the app name inserted, then the
                // authorization hint.
                text = String.format(
                    Locale.getDefault(), "%1s\n%2s",
                    getString(R.string.need_storage_permission_desc, appName),
                    getString(R.string.modify_permission_authorization)
                )
            }
            binding?.tvWelcome?.run {
                // The leading newline puts the app name on its own line under the greeting.
                text = getString(R.string.welcome_to_app, "\n$appName")
            }
        }
        // Without LinkMovementMethod the clickable spans put in below would never receive taps.
        binding?.tvPolicy?.movementMethod = LinkMovementMethod.getInstance()
        val descriptionText = HtmlHelper.fromHtml(
            getString(
                R.string.storage_policy_tk, getString(R.string.terms_of_use_tk),
                getString(R.string.privacy_policy_tk)
            )
        )
        var spannable = SpannableStringBuilder(descriptionText)
        val urlSpans =
            spannable.getSpans(0, spannable.length, URLSpan::class.java)
        // Each URLSpan from the HTML is replaced by a PolicyClickableSpan over the same range with
        // the same flags. The index is the span's position in the array getSpans returned, so two
        // links get 0 and 1.
        for ((index, url) in urlSpans.withIndex()) {
            val start = spannable.getSpanStart(url)
            val end = spannable.getSpanEnd(url)
            val flags = spannable.getSpanFlags(url)
            spannable.setSpan(
                PolicyClickableSpan(this, index), start, end,
                flags
            )
            // Removing the URLSpan leaves only the custom span to handle the tap on that range.
            spannable.removeSpan(url)
        }
        binding?.tvPolicy?.text = spannable

        //click continue
        binding?.btnContinue?.run {
            // Repeated taps within 500 ms are throttled by the listener helper.
            ClickUtils.setThrottledClickListener(
                500,
                ActivityClickListener(this@TRStoragePermissionActivity, 8),
                this
            )
        }

        //check permission
        binding?.viewModel?.accepted?.run {
            // True when StorageAccess reports that no permission is needed, or when no storage
            // permission is ungranted. firstOrNull returns null only if every entry is granted, so
            // an empty list also counts as accepted.
            value = StorageAccess.isPermissionFree() ||
                PermissionList.storagePermissions.firstOrNull { perm ->
                    ContextCompat.checkSelfPermission(
                        this@TRStoragePermissionActivity,
                        perm
                    ) != PackageManager.PERMISSION_GRANTED
                } == null
        }

        //click open permission
        binding?.btnAction?.run {
            ClickUtils.setThrottledClickListener(
                500,
                ActionClickListener(this@TRStoragePermissionActivity, 7),
                this
            )
        }

        //countDownTime
        object : CountDownTimer(6000, 1000) {
            /**
             * Ticks roughly once a second for 6000 ms; the remaining time is floored to whole
             * seconds, so 5400 ms left shows "(5)".
             */
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                if (second > 0L) {
                    binding?.btnContinue?.text = getString(
                        R.string.continue_time, "(${second})"
                    )
                } else {
                    // A tick with under a second left clears the suffix and enables Continue
                    // early.
                    binding?.btnContinue?.text = getString(R.string.continue_time, "")
                    binding?.btnContinue?.isEnabled = true
                }
            }

            /**
             * Sets the final label and enables Continue whether or not a sub-second tick already
             * did.
             */
            override fun onFinish() {
                binding?.btnContinue?.text = getString(R.string.continue_time, "")
                binding?.btnContinue?.isEnabled = true
            }
        }.start()
    }

    /**
     * Only request code 1 is handled here; any other code only reaches super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                val permissionsCount = PermissionList.storagePermissions.size
                val deniedPermissions = if (StorageAccess.isPermissionFree()) {
                    null
                } else {
                    // take(size) keeps the whole list, so this yields the first ungranted
                    // permission, or null when all are granted or none is needed.
                    PermissionList.storagePermissions.take(permissionsCount)
                        .firstOrNull { perm ->
                            ContextCompat.checkSelfPermission(
                                this@TRStoragePermissionActivity,
                                perm
                            ) != PackageManager.PERMISSION_GRANTED
                        }
                }
                if (deniedPermissions == null) {
                    // Everything granted: the caller gets RESULT_OK and the screen closes.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // Counts permissions that are still denied and for which no rationale is
                    // offered. Android reports that after the user has refused further prompts, so
                    // asking again would show nothing.
                    val rejectionCount = PermissionList.storagePermissions.count {
                        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
                    }
                    if (rejectionCount > 0) {
                        // Falls back to "App" when no app name is available.
                        val appName = PrivacyManager.appInfo?.appName() ?: "App"
                        val title = getString(R.string.need_storage_permission_desc, appName)
                        val cancel = getString(R.string.cancel)
                        val ok = getString(R.string.confirm)
                        // The dialog is cancelable by back or by touching outside; its cancel and
                        // ok buttons get separate listeners.
                        val dialog = ConfirmDialog(
                            this, title, getText(R.string.cancel), getText(R.string.ok)
                        )
                        dialog.run {
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            cancelListener = PrivacyDialogClickListener(this@TRStoragePermissionActivity)
                            okListener = PrivacyActionListener(
                                this@TRStoragePermissionActivity, 1
                            )
                        }
                        s_2.T(dialog)
                    } else {
                        // No permission was refused for good, so the screen closes without setting
                        // a result, which Android reports as RESULT_CANCELED.
                        finish()
                    }
                }
            }
        }
    }
}
