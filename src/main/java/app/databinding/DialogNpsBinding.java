package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The score dialog frame (dialog_nps): the container that holds the score page or the feedback page.
 */
public abstract class DialogNpsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public DialogNpsBinding(Object _bindingComponent, View _root, FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
