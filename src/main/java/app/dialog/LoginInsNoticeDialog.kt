/*
 * Builds a login notice dialog that is fully set up in the constructor: content view, close
 * button, width and four text blocks. Three of the texts are HTML-formatted string resources
 * rendered as styled text.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.databinding.DialogLoginInsNoticeBinding
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.setThrottledClickListener as throttleClick

class LoginInsNoticeDialog(
    context: Context
) : Dialog(context) {

    init {
        val binding = DialogLoginInsNoticeBinding.inflate(
            LayoutInflater.from(context)
        )
        // This must come before findViewById and the layoutParams read, because attaching the root
        // gives it layout params and they are null before that.
        setContentView(binding.root)
        findViewById<View>(R.id.ivClose).throttleClick(500) {
            dismiss()
        }
        val layoutParam = binding.root.layoutParams
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        // The width is the display width minus 16 dp on each side. For example, 1080 px at density
        // 3 leaves 1080 - 96 = 984 px.
        val paddingValue = context.resources.displayMetrics.density *
                16 * 2
        layoutParam.width = (dm.widthPixels - (paddingValue + 0.5f).toInt())
        binding.root.layoutParams = layoutParam
        binding.textOne.text = context.getString(
            R.string.according_to_requirements, "Instagram"
        )
        binding.textTwo.text = Html.fromHtml(
            context.getString(R.string.x_downloadable_after_logging_in)
        )
        binding.textThree.text = Html.fromHtml(
            context.getString(R.string.website_is_ins_official)
        )
        binding.textFour.text = Html.fromHtml(
            context.getString(R.string.after_logging_in_actions, "Instagram")
        )
    }
}
