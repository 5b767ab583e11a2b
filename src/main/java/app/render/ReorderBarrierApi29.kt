package app.render

import android.graphics.Canvas
import androidx.annotation.RequiresApi

/**
 * From API 29 the barriers are public: enableZ starts reordering by Z, disableZ ends it.
 */
@RequiresApi(29)
object ReorderBarrierApi29 {
    @JvmStatic
    fun setReorderingBarrier(canvas: Canvas, enabled: Boolean) {
        if (enabled) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    }
}
