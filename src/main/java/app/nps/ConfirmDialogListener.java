/*
 * Submits an NPS dialog's feedback. It reads the vote and note text from the dialog's feedback
 * binding, passes them with the fixed score to the dialog's onSubmit callback, and only then
 * dismisses the dialog, so the callback runs while the dialog is still showing.
 */
package app.nps;

import android.view.View;

import app.databinding.LayoutNpsFeedbackBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogListener implements View.OnClickListener {
    public final NpsDialog dialog;
    public final int score;

    public ConfirmDialogListener(NpsDialog dialog, int score) {
        this.dialog = dialog;
        this.score = score;
    }

    @Override
    public final void onClick(View view) {
        NpsDialog npsDialog = this.dialog;
        Intrinsics.checkNotNullParameter(npsDialog, "this$0");
        Integer num = this.score;
        LayoutNpsFeedbackBinding binding = npsDialog.feedbackBinding;
        String vote = binding.voteInput.getText().toString();
        String note = binding.noteInput.getText().toString();
        npsDialog.onSubmit.invoke(num, vote, note);
        npsDialog.dismiss();
    }
}
