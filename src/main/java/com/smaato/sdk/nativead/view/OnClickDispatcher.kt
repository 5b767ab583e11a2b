package com.smaato.sdk.nativead.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util4.ToastUtil
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Click listener of the app; kind picks the action on target. Kind 3 is the post detail's
 * "copy all" icon: the whole caption goes to the clipboard.
 */
class OnClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val activity = target as PostGalleryDetailActivity
                // Without a caption the click does nothing, not even the toast.
                val caption = activity.gallery?.mediaInfo?.caption ?: return
                val context = view.context
                // Clipboard failures are only printed; the toast still shows.
                try {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), caption))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtil.showToast(context, context.getString(R.string.caption_copied))
            }
        }
    }
}
