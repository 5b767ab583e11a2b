/*
 * Shows a bottom sheet listing the playback speeds and marks the one that matches the starting
 * speed. A tapped speed is reported through onSpeedChanged, and the sheet closes itself 200 ms
 * later. The SPEEDS list and its isSelected flags are shared by every sheet, so updateSelection
 * rewrites all the flags on creation and on each tap before the adapter redraws. onStart sizes the
 * sheet: full-screen mode gets a fixed peek height and a 360dp panel, and the other mode gets
 * automatic peek and full width.
 */
package app.player

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListBaseBinding
import logging.AppLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.s_2
import selnevia.instagram.video.downloader.photo.ig.R

class SpeedBottomSheet(
    private val context: Context,
    private val fullScreen: Boolean,
    private val initialSpeed: Float,
    private val onSpeedChanged: (Float) -> Unit
) : BottomSheetDialog(context, R.style.BottomDialogFullScreen) {
    private val adapter: SpeedItemAdapter
    private val binding: ListBaseBinding
    private var selectedItem: SpeedItem
    private val handler = Handler(Looper.getMainLooper())

    init {
        binding = ListBaseBinding.inflate(LayoutInflater.from(context))
        // The float match is exact; a speed not in the list, such as 1.25f, falls back to the
        // first entry, 3.0x.
        selectedItem = SPEEDS.firstOrNull { it.speed == initialSpeed } ?: SPEEDS[0]

        adapter = SpeedItemAdapter(SPEEDS) {
            AppLogger.i { "SpeedItemAdapter: it: $it" }
            selectedItem = it
            updateSelection()
            onSpeedChanged(it.speed)
            // Dismissal is posted 200 ms later on the main looper, after the selection has been
            // redrawn and the callback has run.
            handler.postDelayed({
                dismiss()
            }, 200L)
        }
        setContentView(binding.root)

        binding.rvList.adapter = adapter
        binding.rvList.layoutManager = LinearLayoutManager(context)
        updateSelection()

        binding.root.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        val SPEEDS: java.util.ArrayList<SpeedItem> = s_2.i(
            arrayOf(
                SpeedItem("3.0x", 3.0f, R.drawable.ic_speed_3_0),
                SpeedItem("2.0x", 2.0f, R.drawable.ic_speed_2_0),
                SpeedItem("1.5x", 1.5f, R.drawable.ic_speed_1_5),
                SpeedItem("1.0x", 1.0f, R.drawable.ic_speed_1_0),
                SpeedItem("0.5x", 0.5f, R.drawable.ic_speed_0_5)
            )
        )
    }

    private fun updateSelection() {
        val selectedItem1 = selectedItem
        for (item in SPEEDS) {
            // SpeedItem does not override equals, so this is an identity check against the exact
            // list object that was chosen.
            item.isSelected = item == selectedItem1
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            if (fullScreen) {
                // 320/360 of the screen height
                val displayMetrics = Resources.getSystem().displayMetrics
                // Height comes from system resources rather than the dialog's context; on a
                // 1920-pixel-high screen, 320 × 1920 / 360 truncates to 1706 pixels.
                val targetHeight = (320f * displayMetrics.heightPixels / 360).toInt()
                behavior.setPeekHeight(targetHeight)
            } else {
                // -1 is the library's automatic peek height.
                behavior.setPeekHeight(-1)
            }
        }

        // Adjust the container width
        val b = binding
        if (fullScreen) {
            val layoutParams = b.llContainer.layoutParams
            val panelWidth = 360
            val density = getContext().resources.displayMetrics.density
            // Converts 360dp to pixels with rounding: at density 3.0, 360 × 3.0 + 0.5 = 1080.5,
            // truncated to 1080.
            layoutParams.width = (panelWidth * density + 0.5f).toInt()
            b.llContainer.layoutParams = layoutParams
        } else {
            val layoutParams = b.llContainer.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            b.llContainer.layoutParams = layoutParams
        }
    }
}
