package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the feedback page (layout_nps_feedback): title, text input, email input and submit
 * button. voteInput is the text input under the name the submit listener reads it by.
 */
public abstract class LayoutNpsFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EditText voteInput;

    @NonNull
    public final EditText noteInput;

    public LayoutNpsFeedbackBinding(Object _bindingComponent, View _root, EditText feedbackInput, TextView submitButton, TextView titleView, EditText noteInput) {
        super(_bindingComponent, _root, 0);
        this.feedbackInput = feedbackInput;
        this.submitButton = submitButton;
        this.titleView = titleView;
        this.voteInput = feedbackInput;
        this.noteInput = noteInput;
    }
}
