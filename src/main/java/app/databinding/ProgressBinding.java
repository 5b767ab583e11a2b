/*
 * Abstract holder for a single ContentLoadingProgressBar. Subclasses supply the view, and the base
 * class is told there are no observable data fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    public static final int bindingVersion = 0;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public ProgressBinding(Object component, View root, ContentLoadingProgressBar bar) {
        super(component, root, 0);
        this.progressBar = bar;
    }

}
