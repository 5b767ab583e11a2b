/*
 * Declares the drawing operations a canvas wrapper offers: saving and restoring state, clipping,
 * translation and matrix concatenation, primitive shapes, paths, images, z toggling, reset and
 * flush. Implementations do the actual drawing. UnitResultAdapter.clipToPath calls clipPath with
 * op 1.
 */
package app.render

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint as Paint2
import androidx.compose.ui.graphics.Path

interface DrawCommands {
    fun clipRect(rect: Rect, clipOp: Int)
    fun saveLayer(bounds: Rect, paint: Paint2)
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint2)
    fun drawOval(rect: Rect, paint: AndroidPaint)
    fun save()
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
    fun translate(dx: Float, dy: Float)
    fun restore()
    fun enableZ()
    /**
     * Image source and destination offsets and sizes are passed as Long values, not as geometry
     * objects.
     */
    fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: Paint2
    )

    fun disableZ()
    fun reset()
    fun drawImage(image: ImageBitmap, topLeft: Long, paint: Paint2)
    fun drawCircle(radius: Float, center: Long, paint: Paint2)
    fun concat(matrix: FloatArray)
    fun drawRoundRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: Paint2
    )

    fun clipPath(path: Path, clipOp: Int)
    fun drawArc(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: Paint2
    )

    fun drawLine(p1: Long, p2: Long, paint: Paint2)
    fun drawPath(path: Path, paint: Paint2)
    fun flush()
}
