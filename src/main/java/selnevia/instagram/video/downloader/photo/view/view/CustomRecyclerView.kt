package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that tells one listener when it leaves the window (true) and when it comes back
 * (false), so its layout manager can stop work while it is detached.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var onDetachListener: ((Boolean) -> Unit)? = null

    fun setOnDetachListener(listener: (Boolean) -> Unit) {
        onDetachListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onDetachListener?.invoke(false)
    }

    override fun onDetachedFromWindow() {
        onDetachListener?.invoke(true)
        super.onDetachedFromWindow()
    }
}
