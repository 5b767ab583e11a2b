/*
 * Holds an edit field and three texts (a label, a hint and an error) for a form input, each stored
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputFieldBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;

    static {
        DEFAULT_VALUE = 0;
    }

    public InputFieldBaseBinding(Object statusComponent, View tcs, EditText inputField, TextView id, TextView objectId, TextView context) {
        // Here id becomes labelText, objectId becomes hintText and context becomes errorText;
        // statusComponent goes up as the binding component and tcs as the root.
        super(statusComponent, tcs, 0);
        this.inputField = inputField;
        this.labelText = id;
        this.hintText = objectId;
        this.errorText = context;
    }
}
