package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the browser tab (fragment_browser) that its observers reach: the login tip and the
 * loading layout.
 */
public abstract class FragmentBrowserBinding extends ViewDataBinding {
    @NonNull
    public final View loginTipView;

    @NonNull
    public final LinearLayout loadingLayout;

    public FragmentBrowserBinding(Object _bindingComponent, View _root, View loginTipView, LinearLayout loadingLayout) {
        super(_bindingComponent, _root, 0);
        this.loginTipView = loginTipView;
        this.loadingLayout = loadingLayout;
    }
}
