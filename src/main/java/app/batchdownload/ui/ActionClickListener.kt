/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor takes the
 * object that owns the click and an integer that picks the branch, and onClick casts the target to
 * the type that branch expects. Branches switch batch lists into multi-select mode, share a
 * gallery, open a store link, run the reward-ad flow or close dialogs, and several of them also
 * log an analytics event. The pair must match, since a target of the wrong type for its actionType
 * makes the cast throw ClassCastException at click time.
 */
package app.batchdownload.ui

import android.os.Bundle
import android.view.View
import app.ads4.AdManager
import app.util4.AnalyticsLogger
import app.common.AppUtils
import app.dialog.BrowserGuideDialog
import app.dialog.DeleteAccountPopup
import app.dialog.NeedVpnDialog
import app.dialog.UniversalDialog
import interstitial.AdManager as DownloadHelper
import app.valbefen.ValbeFenBannerBase
import logging.AppLogger
import app.util.AppHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.view.activity.TagDetailActivity
import app.ui3.PersonalFeedFragment
import reward.RewardDialog

class ActionClickListener(private val target: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Values 0 to 7 have their own branch; every other value, negative ones too, falls to else
        // and is treated as a UniversalDialog.
        when (actionType) {
            0 -> {
                val activity = target as BatchDownloadActivity
                // Analytics are skipped for a TagDetailActivity, but the multi-select switch below
                // still runs for it.
                if (activity !is TagDetailActivity) {
                    v?.context?.let { context ->
                        FirebaseAnalytics.getInstance(context).logEvent("postDown_multiSelect", null)
                        androidx.activity.k_2.k("postDown_multiSelect", null, AppLogger)
                    }
                }
                // Selection starts empty, so the counter reads 0 before the checkboxes appear.
                activity.binding?.footerTextView?.text = "${activity.getString(R.string.selected)} 0"
                activity.binding?.viewModel?.updateState(true)
                // Every item shows its checkbox, then the adapter copies the whole list and
                // redraws all rows.
                activity.batchItems.forEach {
                    it.isShowCheckBox = true
                }
                activity.adapter.updateItems(activity.batchItems)
            }
            1 -> {
                val fragment = target as PersonalFeedFragment
                v?.context?.let { context ->
                    FirebaseAnalytics.getInstance(context).logEvent("postDown_multiSelect", null)
                    androidx.activity.k_2.k("postDown_multiSelect", null, AppLogger)
                }
                // The title counter is reset only when the host is a PersonalFeedActivity;
                // otherwise only the fragment's own state changes.
                if (fragment.activity is PersonalFeedActivity) {
                    val activity = fragment.activity as PersonalFeedActivity
                    activity.binding?.titleText?.text = "${activity.getString(R.string.selected)} 0"
                    activity.binding?.viewModel?.updateState(true)
                }
                fragment.binding?.viewModel?.updateState(true)
                fragment.batches.forEach {
                    it.isShowCheckBox = true
                }
                fragment.adapter.updateItems(fragment.batches)

            }
            2 -> {
                val activity = target as PostGalleryDetailActivity
                val bundle = Bundle()
                bundle.putString("from", "BROWSE")
                bundle.putString("to", "all")
                FirebaseAnalytics.getInstance(activity).logEvent("sharePost_click", bundle)
                androidx.activity.k_2.k("sharePost_click", bundle, AppLogger)

                // Nothing is shared when gallery is null or no request is built; the request is
                // flagged enabled and multiple before sharing.
                activity.gallery?.let {
                    val request = ShareInfoUtils.createShareRequestFromTask(activity, it, true)
                    request?.apply {
                        enabled = true
                        multiple = true
                        AppHelpers.share(activity, this, activity.activityNotFoundListener)
                    }
                }

            }
            3 -> {
                val view = target as ValbeFenBannerBase
                val info = view.info
                val context = view.context
                AppUtils.openStoreLink(context, info.url)

                val bundle = Bundle()
                bundle.putString("type", view.type)
                bundle.putString("species", view.species)
                bundle.putString("from", info.adId)
                // The store link has already opened; the event is logged only when context is
                // non-null.
                context?.let {
                    FirebaseAnalytics.getInstance(it).logEvent("family_ad_click", bundle)
                    androidx.activity.k_2.k("family_ad_click", bundle, AppLogger)
                }
            }
            4 -> {
                val dialog = target as RewardDialog
                val bundle = dialog.analyticsBundle
                AnalyticsLogger.logEvent(dialog.context, "rewardAd_click", bundle)
                // Fallback order: a ready reward ad is shown directly; else, if the dialog already
                // requested an ad and the interstitial is ready, that is shown with a listener
                // tied to the dialog; else a failure is logged and the dialog updates its status.
                if (AdManager.isAdReady("reward_ad")) {
                    AnalyticsLogger.logEvent(dialog.context, "rewardAd_click_load_succ", bundle)
                    AdManager.getAd("reward_ad", null)?.let {
                        it.showDirect()
                    }
                } else if (dialog.isAdRequested && AdManager.isAdReady("parse_complete_int_ad")) {
                    //点击后去显示插页广告
                    AppLogger.e(RewardDialog.InterstitialLogger)
                    DownloadHelper.showInterstitial("parse_complete_int_ad", "Reward", RewardDialog.RewardGrantListener(dialog))
                } else {
                    AnalyticsLogger.logEvent(dialog.context, "rewardAd_click_load_nosucc", bundle)
                    dialog.updateStatus(dialog.isAdRequested)
                }
            }
            5 -> {
                val dialog = target as DeleteAccountPopup
                // The callback runs before dismissal, and dismiss happens even when no callback is
                // set.
                val listener = dialog.dismissCallback
                listener?.invoke()
                dialog.dismiss()
            }
            6 -> {
                val guideDialog = target as BrowserGuideDialog
                guideDialog.listener?.onClick(v)
                com.google.android.play.core.appupdate.s_2.n(guideDialog)
            }
            7 -> {
                val guideDialog = target as NeedVpnDialog
                guideDialog.dismiss()
            }
            else -> {
                val dialog = target as UniversalDialog
                // The action is logged only while the dialog has an activity; onClose and dismiss
                // run either way, in that order.
                dialog.activity?.let {
                    val bundle = dialog.analyticsBundle
                    FirebaseAnalytics.getInstance(it).logEvent("universal_dialog_action", bundle)
                    androidx.activity.k_2.k("universal_dialog_action", bundle, AppLogger)
                }
                dialog.onClose()
                dialog.dismiss()
            }
        }
    }
}
