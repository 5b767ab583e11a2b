package selnevia.instagram.video.downloader.photo.playcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * The player's time bar: ExoPlayer's DefaultTimeBar whose scrubbing can be switched off, so it
 * only shows progress.
 */
class MyTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DefaultTimeBar(context, attrs) {

    /**
     * While false, touches and keys do not move the position.
     */
    var scrubEnabled: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!scrubEnabled) {
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!scrubEnabled) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
