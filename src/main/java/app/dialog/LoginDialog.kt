/*
 * Sets up the login bottom sheet. onCreate installs the pre-inflated binding, shows an HTML title,
 * attaches click listeners to the login area and the underlined "why" link, builds a policy
 * message with two clickable spans, and logs a "login_show" analytics event.
 */
package app.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.activity.k_2
import androidx.fragment.app.FragmentActivity
import app.batchdownload.ui.SwitchClickListener
import app.databinding.LoginMessageBindingBase
import app.listeners.NavigationClickListener
import logging.AppLogger
import app.util3.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.ig.R

class LoginDialog(contexts: FragmentActivity) :
    BottomSheetInputDialog(contexts, R.style.BottomDialog) {

    lateinit var hostContext: Context

    /**
     * Runs before binding is inflated, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init {
        primaryText = ""
        secondaryText = ""
    }

    /**
     * Inflated at construction, so binding is usable before onCreate installs its root.
     */
    val binding = LoginMessageBindingBase.inflate(LayoutInflater.from(contexts))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = binding.root
        setContentView(root)

        val message = Html.fromHtml(context.getString(R.string.website_is_ins_official))
        binding.titleText.setText(message)

        // Looked up as nullable; the listener is attached only when the content has this view.
        val flLoginIns = findViewById<View?>(R.id.flLoginIns)
        if (flLoginIns != null) {
            ViewUtils.setThrottledClickListener(500, NavigationClickListener(this@LoginDialog, 9), flLoginIns)
        }

        val cookiesPolicy = context.getString(R.string.cookies_policy)
        val privacyPolicy = context.getString(R.string.privacy_policy)

        val messages = context.getString(R.string.login_policy, cookiesPolicy, privacyPolicy)
        val spannable = SpannableStringBuilder(messages)
        // Covers the first cookiesPolicy.length characters: a 15-character cookies label spans
        // indices 0 to 15.
        spannable.setSpan(
            PrivacyPolicySpan(this@LoginDialog),
            0,
            cookiesPolicy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers the last privacyPolicy.length characters: an 80-character message with a
        // 14-character label spans 66 to 80.
        spannable.setSpan(
            PrivacyPolicyClickableSpan(this@LoginDialog),
            messages.length - privacyPolicy.length,
            messages.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageText.apply {
            text = spannable
            // ClickableSpan taps are delivered only when a movement method like this one is set.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val policyText = binding.tvWhyLogin
        // OR keeps the paint's existing flags while adding the underline.
        policyText.paint.flags = policyText.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        ViewUtils.setThrottledClickListener(500, SwitchClickListener(this@LoginDialog, 12), policyText)

        val context = getContext()
        val bundle = Bundle()
        // Logs whatever primaryText holds when onCreate runs.
        bundle.putString("type", primaryText)
        if (context != null) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            firebaseAnalytics.logEvent("login_show", bundle)
            k_2.k("login_show", bundle, AppLogger.instance)
        }
    }
}
