/*
 * A Material bottom-sheet dialog that, each time it starts, opens its sheet fully expanded and
 * stretches its window to fill the screen in both directions.
 */
package app.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import selnevia.instagram.video.downloader.photo.ig.R

open class BottomSheetInputDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    var primaryText: String? = null
    var secondaryText: String? = null

    var onConfirm: ((String, String) -> Unit)? = null

    override fun onStart() {
        super.onStart()

        // Expand the sheet and let it fill the window
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The sheet container is looked up by the Material library's own id; if the layout has no
        // such view, the expand step is skipped.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Expanded state shows the whole sheet at once instead of a collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val window = window
        // The window can be null when the dialog is not attached, so the resize only runs when it
        // exists.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
