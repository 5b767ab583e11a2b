/*
 * Routes a view click to one of its branches by casting target to the class that branch needs, so
 * a type paired with a target of another class throws ClassCastException on click. The branches
 * close activities, hide the network error and reload a feed, copy a post caption, toggle a menu,
 * submit feedback, start a VIP login, or start the yearly subscription purchase. Any type outside
 * 0 to 8 falls into the last branch.
 */
package app.viewmodel.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView

import app.firebase.PurchaseListener

import app.util4.LogEventMessage
import app.util4.ToastUtil

import app.vip.YearVipDialog
import app.vip.OpenMemberCenterAction2

import app.dialog.FeedbackDialog
import app.dialog.VipLoginDialog

import app.report.ErrorReporter

import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

import logging.AppLogger

import app.ui3.PersonalFeedFragment

import billing.BillingManager

/** Click listener shared by several screens; [type] selects the action run on [target]. */
class b_2(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as Runnable).run()
            1 -> VideoPlayerView.l(target as VideoPlayerView, view)
            2 -> (target as AccountActivity).finish()
            3 -> (target as PersonalFeedFragment).run {
                binding?.networkErrorInclude?.root?.visibility = View.GONE
                loadContent()
            }
            4 -> (target as PostGalleryDetailActivity).run {
                // Without a caption the branch returns before touching the clipboard, so no toast
                // is shown.
                val string = gallery?.mediaInfo?.caption ?: return
                val context = view.context
                val label = view.context.getString(R.string.app_name)
                val userName = gallery?.mediaInfo?.userName
                // Example: user "ann" and caption "hi" give "#Repost @ann \n——\nhi"; without a
                // user name the "@ann " part is left out.
                val clipText = if (userName != null) {
                    String.format("#Repost @%s \n——\n", userName).plus(string)
                } else {
                    "#Repost \n——\n".plus(string)
                }
                try {
                    val systemService = context.getSystemService("clipboard")
                    val cmb = systemService as ClipboardManager
                    val clipData = ClipData.newPlainText(label, clipText)
                    cmb.setPrimaryClip(clipData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Shown after the try block, so it appears even when setting the clip threw.
                ToastUtil.showToast(view.context, view.context.getString(R.string.caption_copied))
            }
            5 -> (target as LoginActivity).finish()
            6 -> (target as MainActivity).run {
                // Clicks less than 200 ms after the last accepted one are ignored: with
                // lastTouchTime 1000, a click at 1150 does nothing and a click at 1250 toggles the
                // row.
                if (System.currentTimeMillis() - lastTouchTime > 200) {
                    val visible = binding?.actionRow1?.visibility == View.VISIBLE
                    binding?.actionRow1?.visibility =
                        if (visible) View.GONE else View.VISIBLE
                    // Analytics are logged only when the row has just become visible, not when it
                    // is hidden.
                    if (binding?.actionRow1?.visibility == View.VISIBLE) {
                        FirebaseAnalytics.getInstance(this).logEvent("more_menu_show", null)
                        AppLogger.post(LogEventMessage("more_menu_show", null))
                    }
                    // Updated only for accepted clicks, so ignored clicks do not extend the
                    // window.
                    lastTouchTime = System.currentTimeMillis()
                }
            }
            7 -> (target as FeedbackDialog).run {
                val text = contentInput?.text.toString()
                // Empty input sends nothing; otherwise the progress view is shown before the
                // report goes out with a callback bound to this dialog.
                if (!TextUtils.isEmpty(text)) {
                    binding.progressView.visibility = View.VISIBLE
                    ErrorReporter.sendErrorReport(
                        context,
                        inputText,
                        placeholder,
                        text,
                        FeedbackDialog.FeedbackSubmitCallback(this),
                    )
                }
            }
            8 -> (target as VipLoginDialog).run {
                // The dialog is dismissed first; the analytics event is skipped when context is
                // null, but the login callback still runs with the same premiumTag that would have
                // been logged.
                dismiss()
                val bundle = Bundle()
                bundle.putString("type", premiumTag)
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("login_vip_login_click", bundle)
                    AppLogger.post(LogEventMessage("login_vip_login_click", bundle))
                }
                loginCallback?.invoke(premiumTag, loginTag)
            }
            else -> (target as YearVipDialog).run {
                // Returns without logging or purchasing if the subscription details list is null
                // or has no remove_ads_yearly entry.
                val details =
                    BillingManager.instance().acknowledgeManager.getSubsSkuDetailsList()
                        ?.firstOrNull { it.sku == "remove_ads_yearly" } ?: return
                val productId = details.sku

                val discountListener =
                    PurchaseListener("LimitYear2", OpenMemberCenterAction2(this))

                val bundle = Bundle()
                bundle.putString("from", "LimitYear2")
                bundle.putString("product_id", productId)
                FirebaseAnalytics.getInstance(activity).logEvent("vip_subscribe", bundle)
                AppLogger.post(LogEventMessage("vip_subscribe", bundle))

                FirebaseAnalytics.getInstance(activity).logEvent("vip_discount_year_buy", null)
                AppLogger.post(LogEventMessage("vip_discount_year_buy", null))

                // The listener and product id are stored on BillingManager before the billing flow
                // is launched.
                BillingManager.discountListener = discountListener
                discountListener.productId = productId

                BillingManager.launchBillingFlow(activity, details)
            }
        }
    }
}
