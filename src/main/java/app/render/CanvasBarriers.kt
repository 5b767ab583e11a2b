/*
 * Inserts a reorder barrier or an in-order barrier on a Canvas. From API 29 it passes the call to
 * ReorderBarrierApi29; below that it calls Canvas's insertReorderBarrier and insertInorderBarrier
 * through reflection. The two Method fields and the reflectionInitialized flag are shared state:
 * the lookup runs once, on the first call below API 29, and later calls reuse whatever it found.
 */
package app.render

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build

import java.lang.reflect.Method

object CanvasBarriers {
    // Whether the reflective lookup has already been attempted
    var reflectionInitialized = false

    // Methods found through reflection
    var reorderBarrierMethod: Method? = null
    var inorderBarrierMethod: Method? = null

    @JvmStatic
    @SuppressLint("SoonBlockedPrivateApi")
    fun setReorderingBarrier(canvas: Canvas, enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            ReorderBarrierApi29.setReorderingBarrier(canvas, enabled)
        } else {
            // Only attempt to acquire these methods one time
            if (!reflectionInitialized) {
                try {
                    if (Build.VERSION.SDK_INT == 28) {
                        // On API 28, getDeclaredMethod is itself looked up and invoked
                        // reflectively instead of being called directly.
                        val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                            "getDeclaredMethod",
                            String::class.java, arrayOf<Class<Int>>()::class.java
                        )
                        reorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java,
                            "insertReorderBarrier", arrayOf<Class<Int>>()
                        ) as Method
                        inorderBarrierMethod = getDeclaredMethod.invoke(
                            Canvas::class.java,
                            "insertInorderBarrier", arrayOf<Class<Int>>()
                        ) as Method
                    } else {
                        reorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                        inorderBarrierMethod =
                            Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                    }
                    // Marking the methods accessible lets them be invoked even though they are not
                    // public.
                    reorderBarrierMethod?.isAccessible = true
                    inorderBarrierMethod?.isAccessible = true
                } catch (ignored: ReflectiveOperationException) {
                }
                // Set even when the lookup failed, so a failure is never retried and the methods
                // stay null.
                reflectionInitialized = true
            }
            try {
                // true inserts the reorder barrier and false the in-order one. A null method makes
                // the call do nothing, and invocation errors are swallowed.
                if (enabled) reorderBarrierMethod?.invoke(canvas)
                if (!enabled) inorderBarrierMethod?.invoke(canvas)
            } catch (ignored: ReflectiveOperationException) {
            }
        }
    }
}
