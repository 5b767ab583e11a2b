/*
 * Abstract binding holding a single step text view that a subclass selects from its mapped views;
 * it registers no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StepTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView stepText;

    public StepTextBaseBinding(Object component, View rootView, AppCompatTextView atextview) {
        super(component, rootView, 0);
        stepText = atextview;
    }
}
