/*
 * Holds an input field and a status text view, each set once by the constructor, for a binding
 * that observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView statusText;

  static {
    // Assigned here rather than inline, so DEFAULT_VALUE is not a compile-time constant.
    DEFAULT_VALUE = 0;
  }

  public InputBinding(Object bindingComponent, View root, EditText inputField, TextView statusText) {
    super(bindingComponent, root, 0);
    this.inputField = inputField;
    this.statusText = statusText;
  }
}
