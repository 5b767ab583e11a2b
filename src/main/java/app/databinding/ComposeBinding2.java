/*
 * Abstract binding that exposes a single ComposeView; a concrete subclass finds that view in its
 * layout and passes it to the constructor, which stores it in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding2 extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    /**
     * Passes 0 upward, which fits ContentCardBinding, whose onFieldChange() always returns false.
     */
    public ComposeBinding2(Object component, View rootView, ComposeView composeview) {
        super(component, rootView, 0);
        composeView = composeview;
    }
}
