/*
 * Reacts to a picked score by swapping the dialog's score layout for its feedback layout, picking
 * a title by score, and wiring the text watcher and the submit button that carries the score on.
 */
package app.nps

import selnevia.instagram.video.downloader.photo.ig.R

class FeedbackScoreListener(val dialog: NpsDialog) : ScoreAdapter.OnScoreListener {

    override fun onScoreSelected(score: Int) {

        val scoreBinding = dialog.scoreBinding

        scoreBinding.container.removeAllViews()

        val feedbackBinding = dialog.feedbackBinding

        scoreBinding.container.addView(feedbackBinding.root)

        feedbackBinding.titleView.apply {

            // Scores 9 and 10 get the second title; 0 through 8 get the other.
            if (score > 8) {
                setText(R.string.nps_feedback_dialog_title2)
            } else {
                setText(R.string.nps_feedback_dialog_title)
            }
        }

        feedbackBinding.feedbackInput.addTextChangedListener(ScoreTextWatcher(dialog))

        feedbackBinding.submitButton.setOnClickListener(ConfirmDialogListener(dialog, score))
    }
}
