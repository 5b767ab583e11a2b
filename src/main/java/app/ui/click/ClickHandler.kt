package app.ui.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.activity.k_2

import logging.AppLogger as EventChannel
import app.ui5.BaseActivity
import app.dialog.VipLoginDialog
import interstitial.AdManager
import app.download.fragment.DownloadFragment
import app.home2.InsFragment
import dialog.EditTextDialog
import app.personal.list.PersonalAdapter
import app.util4.ToastUtil
import app.vip.DiscountManager

import com.synerix.android.player.view.ChangePlaySpeedView
import com.google.firebase.analytics.FirebaseAnalytics
import com.smaato.sdk.richmedia.widget.ClosableView
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView

import selnevia.instagram.video.downloader.photo.account.ui.AccountActivity
import selnevia.instagram.video.downloader.photo.batch.PersonalFeedActivity
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.downloads.recommend.DalvaLinActivity
import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout
import app.ui3.PersonalFeedFragment

/**
 * [ClickHandler] is a custom class that implements [View.OnClickListener] and allows flexible handling of click events for various UI components in the app.
 *
 * This class uses a generic approach for handling different click events by using:
 *   - [action]: An integer that defines the type of action to be performed.
 *   - [target]: The object that the click action will be applied to.
 *
 * @param target The object that the click action will be applied to.
 * @param action An integer defining the action that should be performed based on the click.
 *
 * Supported actions:
 * - [0]: Gives the player its controller back, hides the speed view and notifies its dismiss listener.
 * - [1]: Forwards the click to the closable view.
 * - [2]: Forwards the click to the video player view.
 * - [3]: Opens the premium guide or the login page from the account page.
 * - [4]: Opens the login page from the personal feed.
 * - [5]: Copies the hashtags from a post's caption to the clipboard.
 * - [6]: Dismisses a dialog.
 * - [7]: Finishes the current activity.
 * - [8]: Reloads the data of a personal list item.
 * - [9]: Passes the user's choice of topics in [TopicsSelectedLayout] to its listener.
 * - [10]: Forwards the click to the download fragment.
 * - [11]: Logs the click and opens the premium guide from the login dialog.
 * - Any other value: Logs the home discount click, or hides the discount entry.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Each action casts target to one fixed type, so a target of the wrong type throws
     * ClassCastException on click.
     */
    override fun onClick(v: View?) {
        when (action) {

            // Give the player its controller back and hide the speed view.
            0 -> {
                // If the player view is null, only the hide and notify steps take effect.
                val player = target as ChangePlaySpeedView
                player.playerView?.useController = true
                player.visibility = View.INVISIBLE
                player.dismissListener?.onDismiss()
            }

            // Forward the click to the closable view.
            1 -> {

                ClosableView.a(target as ClosableView, v)
            }

            // Forward the click to the video player view.
            2 -> {
                val videoPlayerView = target as VideoPlayerView
                VideoPlayerView.j(videoPlayerView, v)
            }

            // Open the premium guide or the login page from the account page.
            3 -> {
                val account = target as AccountActivity
                // Ad-free users go to login instead of the premium guide. Each branch sends the
                // same event name to Firebase Analytics and to k_2.k.
                if (!AdManager.isAdFree()) {
                    FirebaseAnalytics.getInstance(account).logEvent("account_click_add_premium", null)
                    k_2.k("account_click_add_premium", null, EventChannel.DEFAULT)
                    VipGuidActivity.Launcher.launch(account, "account", account.discountSkuHelper.resultLauncher)
                } else {
                    FirebaseAnalytics.getInstance(account).logEvent("account_click_add", null)
                    k_2.k("account_click_add", null, EventChannel.DEFAULT)
                    LoginActivity.LoginLauncher.start(account, null, "Account", true)
                }
            }

            // Open the login page from the personal feed.
            4 -> {
                val feed = target as PersonalFeedFragment
                // This assumes the fragment is attached to a PersonalFeedActivity. A detached
                // fragment or another host throws here.
                val activity = feed.activity as PersonalFeedActivity
                LoginActivity.LoginLauncher.start(activity, null, "Personal", false)
            }

            // Copy the hashtag from a post to the clipboard.
            5 -> {
                val gallery = target as PostGalleryDetailActivity
                val strings = gallery.gallery
                    ?.mediaInfo?.caption
                if (strings != null) {
                    // v must be non-null here, and this point is reached only when the post has a
                    // caption.
                    val context = v!!.context
                    val appName: String = v.context.getString(R.string.app_name)
                    var hashTagContent: String = ""
                    if (strings.isNotEmpty()) {
                        // Everything from the first '#' to the end is copied. For example, "Nice
                        // day #sun #sea" gives "#sun #sea". With no '#', an empty string is
                        // copied.
                        val startIndex = strings.indexOf("#")
                        if (startIndex >= 0) {
                            hashTagContent = strings.substring(startIndex)
                        }
                    }

                    // Clipboard failures are caught and printed, and the toast below is still
                    // shown. It is also shown when the copied text is empty.
                    try {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            appName,
                            hashTagContent
                        )
                        clipboard.setPrimaryClip(clip)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.showToast(
                        v.context, v.context.getString(R.string.hashtag_copied)
                    )
                }
            }

            // Close a dialog box.
            6 -> {
                val dialog = target as EditTextDialog
                dialog.dismiss()
            }

            // Finish the current activity.
            7 -> {
                val activity = target as DalvaLinActivity
                activity.finish()
            }

            // Reload data.
            8 -> {
                val viewHolder = target as app.personal.list.PersonalViewHolder
                viewHolder.loadData(false)
            }

            // Confirm user's choice of topics.
            9 -> {
                val layout = target as TopicsSelectedLayout
                val adapter = layout.adapter
                val items = adapter.selectedTypes
                // An empty selection does not call the listener.
                if (items.size > 0) {
                    layout.selectListener?.invoke(items)
                }
            }

            // Forward the click to the download fragment.
            10 -> {
                val downloadFragment = target as DownloadFragment
                downloadFragment.stopAll()
                DownloadFragment.notifySortChanged(downloadFragment)
            }

            // Log the click and open the premium guide from the login dialog.
            11 -> {
                val loginDialog = target as VipLoginDialog
                val context = loginDialog.context
                val bundle = Bundle().apply {
                    putString("type", loginDialog.premiumTag)
                }
                // Logging is skipped when the dialog has no context.
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("login_vip_premium_click", bundle)
                    k_2.k("login_vip_premium_click", bundle, EventChannel.DEFAULT)
                }
                val activity = loginDialog.activity
                // The guide opens only from a BaseActivity host, because its tag comes from that
                // activity's discountSkuHelper.
                if (activity is BaseActivity) {
                    VipGuidActivity.Launcher.launch(
                        loginDialog.context,
                        "login",
                        activity.discountSkuHelper.resultLauncher
                    )
                }
            }

            // Log the home discount click, or hide the discount entry.
            else -> {
                // Every action value not listed above lands here, so target must be an
                // InsFragment.
                val fragment = target as InsFragment
                // A detached fragment ignores the click.
                if (fragment.activity != null) {
                    // If showDiscountDialog() returns true, the click is logged with its discount
                    // type. If it returns false, the discount entry is hidden.
                    if (fragment.showDiscountDialog()) {
                        val activity = fragment.activity
                        val bundle = Bundle().apply {
                            // Festival takes priority over year, and week is the fallback.
                            putString(
                                "type",
                                if (DiscountManager.isFestivalRunning) {
                                    "festival"
                                } else if (DiscountManager.isYearRunning) {
                                    "year"
                                } else {
                                    "week"
                                }
                            )
                        }
                        if (activity != null) {
                            FirebaseAnalytics.getInstance(activity).logEvent("vip_discount_home_click", bundle)
                            k_2.k("vip_discount_home_click", bundle, EventChannel.DEFAULT)
                        }
                    } else {
                        fragment.binding.moveContainer.visibility = View.GONE
                    }
                }
            }
        }
    }
}
