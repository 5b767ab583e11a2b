/*
 * Holds one ComposeView that the constructor receives and keeps fixed, and tracks no observable
 * fields, which is what the 0 passed to the superclass means.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    public ComposeHostBinding(Object obj, View view,
                                ComposeView composeView) {
        super(obj, view,
              0);
        this.composeView = composeView;
    }
}
