/*
 * Draws a circular progress indicator: a filled disc, a full track ring, a clockwise arc starting
 * at the top for the percentage, and an optional centred percentage label. The public progress is
 * the target, while displayProgress is the value actually drawn. Each onDraw moves the drawn value
 * one step toward the target and schedules another frame until they match, which animates changes.
 * Colours, ring width, text size, text style and text hiding come from styled attributes read once
 * at construction.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import selnevia.instagram.video.downloader.photo.ig.R
import app.res.ResourceIds

class RingProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var trackColor = ContextCompat.getColor(context, android.R.color.white)
    private var progressColor = ContextCompat.getColor(context, R.color.colorAccent)

    private var paint: Paint
    private var ringWidth:Int = 10
    private var textSize:Int = 20
    private var textColor = ContextCompat.getColor(context, android.R.color.white)
    private var fillColor = 0x66000000

    private val textStyle:Int
    private val hideText: Boolean
    private val textBounds = Rect()
    private val arcBounds = RectF()

    /**
     * Values are percentages, and 100 fills the ring. From zero the drawn value jumps straight to
     * the target. A higher target advances it by one and leaves the rest to onDraw, while a lower
     * target is shown at once. postInvalidate allows calls from any thread.
     */
    var progress: Int = 0
        set(value) {
            if (value > 0 && displayProgress == 0) {
                field = value
                displayProgress = value
            } else {
                field = value
                displayProgress = if (value > displayProgress) {
                    displayProgress + 1
                } else {
                    value
                }
            }
            postInvalidate()
        }
    private var displayProgress = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.presetAttrIds)
        trackColor = typedArray.getColor(0, trackColor)
        progressColor = typedArray.getColor(2, progressColor)
        textStyle = typedArray.getColor(7, Typeface.BOLD)

        // The default is 10 units scaled by screen density and rounded, so density 2.75 gives 28
        // pixels.
        ringWidth = typedArray.getDimension(
            4,
            (ringWidth * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()).toInt()
        textSize = typedArray.getDimension(
            6,
            (textSize * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()).toInt()
        textColor = typedArray.getColor(5, textColor)

        fillColor = typedArray.getColor(3, fillColor)

        hideText = typedArray.getBoolean(1, false)

        typedArray.recycle()

        paint = Paint()
        paint.isAntiAlias = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching shows the current target at once instead of animating from a stale value.
        displayProgress = progress
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = (width / 2).toFloat()
        val centerY = (width / 2).toFloat()
        // Both centre coordinates use width, so the drawing expects a square view. The stroke is
        // centred on the radius: width 100 with ring 10 gives radius 45, a ring spanning 40 to 50,
        // and a fill disc of radius 40 inside it.
        val radius = (width / 2 - ringWidth / 2).toFloat()

        // fill bg
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        paint.typeface = Typeface.defaultFromStyle(textStyle)
        paint.strokeWidth = 0f
        canvas.drawCircle(centerX, centerY, radius - ringWidth.toFloat() / 2, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth.toFloat()

        // bg progress ring stroke
        paint.color = trackColor
        canvas.drawCircle(centerX, centerY, radius, paint)

        // progress ring stroke
        arcBounds[(ringWidth / 2).toFloat(), (ringWidth / 2).toFloat(), (width - ringWidth / 2).toFloat()] =
            (width - ringWidth / 2).toFloat()
        paint.color = progressColor
        // Integer maths maps the percentage to sweep degrees, so 25 becomes 90; the arc starts at
        // 270, the top, and runs clockwise.
        val deg = displayProgress * 360 / 100
        canvas.drawArc(arcBounds, 270f, deg.toFloat(), false, paint)

        // text
        val progressText = "${displayProgress * 100 / 100}%"
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.typeface = Typeface.defaultFromStyle(textStyle)
        paint.textSize = textSize.toFloat()
        paint.strokeWidth = 0f
        textBounds[0, 0, 0] = 0
        paint.getTextBounds(progressText, 0, progressText.length, textBounds)
        if (!hideText) {
            canvas.drawText(progressText, (width / 2 - textBounds.width() / 2).toFloat(),
                (height / 2).toFloat() - (paint.descent() + paint.ascent()) / 2, paint)
        }
        // Step the displayed value towards the target one frame at a time
        if (displayProgress != progress) {
            displayProgress += if (displayProgress < progress) 1 else -1
            postInvalidateDelayed(10)
        }
    }
}
