package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the feedback page (layout_nps_feedback): title, text input and submit button.
 */
public abstract class LayoutNpsFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView titleView;

    public LayoutNpsFeedbackBinding(Object _bindingComponent, View _root, EditText feedbackInput, TextView submitButton, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.feedbackInput = feedbackInput;
        this.submitButton = submitButton;
        this.titleView = titleView;
    }
}
