package com.synerix.android.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ImageView
import app.ui.click.ClickHandler
import com.google.android.exoplayer2.ui.StyledPlayerView
import selnevia.instagram.video.downloader.photo.ig.R

/**
 * Speed picker laid over the player. While it shows, the player's own controller is off; picking
 * a speed, or tapping outside the choices, hands the controller back and hides the picker.
 */
class ChangePlaySpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    var playerView: StyledPlayerView? = null
    var dismissListener: OnDismissListener? = null

    // Each speed has its own picture in the app's resources.
    private val speeds = floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f, 3.0f)
    private val speedIcons = intArrayOf(
        R.drawable.ic_speed_0_5, R.drawable.ic_speed_1_0, R.drawable.ic_speed_1_5,
        R.drawable.ic_speed_2_0, R.drawable.ic_speed_3_0
    )

    init {
        setBackgroundColor(0x99000000.toInt())
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (i in speeds.indices) {
            val speed = speeds[i]
            list.addView(ImageView(context).apply {
                setImageResource(speedIcons[i])
                contentDescription = "${speed}x"
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    playerView?.player?.setPlaybackSpeed(speed)
                    ClickHandler(this@ChangePlaySpeedView, 0).onClick(it)
                }
            })
        }
        addView(list, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A tap outside the choices closes the picker without changing the speed.
        setOnClickListener(ClickHandler(this, 0))
        visibility = View.INVISIBLE
    }
}
