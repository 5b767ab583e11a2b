package app.util4

import android.app.Activity
import android.content.Context
import android.widget.Toast

/**
 * Short toasts. Nothing is shown without a context, for empty text, or while the context is a
 * finishing activity.
 */
object ToastUtil {

    @JvmStatic
    fun showToast(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        if (context is Activity && context.isFinishing) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, text: String?) = showToast(context, text)
}
