/*
 * Shows a bottom sheet whose title text is the given message, with one action button. The
 * constructor inflates the layout, sets the text and installs a dismiss listener built around this
 * sheet. onCreate runs after that, so it can look up the action button in the content already set.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.databinding.TitleBindingBase
import app.home2.NetworkErrorDialogCallback
import app.util3.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import selnevia.instagram.video.downloader.photo.ig.R
import ui.click.ActivityClickListener

class DetectDialog(
    context: Context,
    message: String?,
    callback: NetworkErrorDialogCallback
) : BottomSheetDialog(context, R.style.BottomDialog) {
    @JvmField
    val listener: Listener = callback
    val binding: TitleBindingBase

    interface Listener {
        fun onAction()
        fun dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the layout has no view with this id, the lookup returns null and the button is left
        // without a click listener.
        val tvAction: TextView? = findViewById(R.id.tvAction)
        if (tvAction != null) {
            ViewUtils.setThrottledClickListener(500, ActivityClickListener(this, 9), tvAction)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = TitleBindingBase.inflate(inflater)
        setContentView(binding.getRoot())
        // A null message is passed straight to the text view.
        binding.titleView.text = message
        setOnDismissListener(CheckableRow(this))
    }
}
