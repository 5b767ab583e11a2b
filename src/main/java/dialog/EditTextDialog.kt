/*
 * Text-input dialog whose layout is inflated once, through data binding, when the dialog is
 * constructed. onCreate sets the title and optional preset text, attaches throttled Cancel and OK
 * listeners, and hides the keyboard on dismiss. show() focuses the etContent field and opens the
 * soft keyboard in a posted task. Keyboard errors are printed rather than thrown, so a failure
 * leaves the dialog usable. inputText is a MutableLiveData that observers can watch.
 */
package dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.InputBinding
import app.ui.click.ClickAction
import app.ui.click.ClickHandler
import app.util3.ViewUtils
import selnevia.instagram.video.downloader.photo.ig.R

class EditTextDialog constructor(
    context: Context, private val title: String?, private val mClipPath: String?
) : Dialog(context, R.style.CustomDialog) {

    val inputText: MutableLiveData<String> = MutableLiveData()

    val binding: InputBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.dialog_edit, null, false, null
        ) as InputBinding
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window's edit field interact with the soft
        // keyboard.
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setContentView(binding.root)
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            statusText.setText(title)
            // Preset text is applied only when mClipPath is non-null; otherwise the field keeps
            // its layout default.
            mClipPath?.let {
                inputField.setText(mClipPath)
            }
        }

        findViewById<View>(R.id.tvCancel)?.apply {
            // Taps within 500 ms of the last one are ignored; if the view is absent, the safe call
            // skips it.
            ViewUtils.setThrottledClickListener(500, ClickHandler(this@EditTextDialog, 6), this)
        }
        findViewById<View>(R.id.tvOK)?.apply {
            ViewUtils.setThrottledClickListener(500, ClickAction(this@EditTextDialog, 4), this)
        }

        setOnDismissListener {
            hideKeyboard(context)
        }
    }

    override fun show() {
        super.show()

        val etContent = findViewById<EditText>(R.id.etContent)
        etContent.run {
            isFocusableInTouchMode = true
            requestFocus()
            // Posting delays the focus and keyboard request until the view has processed its
            // pending layout after the window is shown.
            post {
                try {
                    requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(context: Context) {
            try {
                val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                var ctx: Context? = context
                // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity is
                // reached.
                while (ctx is ContextWrapper && ctx !is Activity) ctx = ctx.baseContext
                // Without an Activity the method returns without doing anything; otherwise it uses
                // the focused view, or the decor view, for the window token.
                val view = (ctx as? Activity)?.let { it.currentFocus ?: it.window.decorView } ?: return
                manager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
