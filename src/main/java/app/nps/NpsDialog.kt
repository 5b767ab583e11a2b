/*
 * Builds a bottom sheet that cannot be cancelled and asks for a score from 0 to 10. Its root
 * layout has a container that first holds the score grid. FeedbackScoreListener later replaces the
 * grid with the feedback layout. Both child bindings are inflated up front, so the feedback view
 * and its binding already exist before any score is picked.
 */
package app.nps

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.common.FeedbackSubmitter
import app.databinding.DialogNpsBinding
import app.databinding.LayoutNpsFeedbackBinding
import app.databinding.LayoutNpsScoreBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import selnevia.instagram.video.downloader.photo.ig.R

class NpsDialog(context: Context, onSubmit: FeedbackSubmitter) : BottomSheetDialog(context, R.style.BottomDialog) {

    @JvmField
    val onSubmit: (Int, String, String) -> Unit = onSubmit

    val scoreBinding: DialogNpsBinding

    @JvmField
    val feedbackBinding: LayoutNpsFeedbackBinding

    init {

        val adapterDelegate = lazy { ScoreAdapter() }

        scoreBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_nps, null, false)

        // Both children are inflated against the container only for layout params and are not
        // attached; the score view is added after setContentView, and the feedback view waits
        // until a score is chosen.
        val scoreBinding0 = DataBindingUtil.inflate<LayoutNpsScoreBinding>(LayoutInflater.from(context), R.layout.layout_nps_score, scoreBinding.container, false)

        feedbackBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_nps_feedback, scoreBinding.container, false)

        setContentView(scoreBinding.root)

        scoreBinding.container.addView(scoreBinding0.root)

        // Eleven columns fit the scores 0 to 10 in a single row.
        val gridLayoutManager = GridLayoutManager(context, 11)

        with(scoreBinding0.scoreList) {

            layoutManager = gridLayoutManager

            itemAnimator = null

            adapterDelegate.value.listener = FeedbackScoreListener(this@NpsDialog)

            adapter = adapterDelegate.value
        }

        scoreBinding0.cancelButton.setOnClickListener(ActionClickListener(this, 0))

        // With setCancelable(false) as well, back presses and outside taps do not dismiss the
        // sheet.
        setCanceledOnTouchOutside(false)

        setCancelable(false)
    }

}
