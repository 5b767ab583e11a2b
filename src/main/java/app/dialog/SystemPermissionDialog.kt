/*
 * Shows a permission prompt with a close icon and an allow label, each wired to a caller callback.
 * The binding is inflated at construction and attached in onCreate. onStart sizes the window to
 * 80% of the display width and sets the cancel rules. The close icon dismisses before calling
 * back, while the allow label only calls back and leaves the dialog open for the caller to close.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.databinding.IconTextBinding2
import selnevia.instagram.video.downloader.photo.ig.R
import app.util3.setThrottledClickListener as throttleClick

class SystemPermissionDialog(
    activity: FragmentActivity,
    private val onCloseCallback: () -> Unit,
    @JvmField val onAllowCallback: () -> Unit
) : Dialog(activity, R.style.CustomDialog) {

    val binding = IconTextBinding2.inflate(LayoutInflater.from(context))

    init {
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    @SuppressLint("ShowToast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Dismiss runs first, so onCloseCallback sees the dialog already closing.
        binding.iconView.throttleClick(500) {
            dismiss()
            onCloseCallback.invoke()
        }

        binding.labelText.throttleClick(500) {
            onAllowCallback.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val metrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            // Uses 80% of the full display width, so 1080 px gives 864 px, with the height
            // wrapping the content.
            window.setLayout(
                (metrics.widthPixels * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The back key can still cancel the dialog, but outside taps cannot. Within this class a
        // cancel does not run onCloseCallback.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }
}
