package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the network error page (layout_network_error). errorLayout is the page's root, so hiding
 * it hides the whole page where it is included.
 */
public abstract class ErrorBaseBinding extends ViewDataBinding {
    @NonNull
    public final View errorLayout;

    @NonNull
    public final ImageView ivTopPic;

    @NonNull
    public final TextView tvErrorTitle;

    @NonNull
    public final TextView tvJumpBrowser;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvRefresh;

    public ErrorBaseBinding(Object _bindingComponent, View _root, ImageView ivTopPic, TextView tvErrorTitle, TextView tvJumpBrowser, TextView tvMessage, TextView tvRefresh) {
        super(_bindingComponent, _root, 0);
        this.errorLayout = _root;
        this.ivTopPic = ivTopPic;
        this.tvErrorTitle = tvErrorTitle;
        this.tvJumpBrowser = tvJumpBrowser;
        this.tvMessage = tvMessage;
        this.tvRefresh = tvRefresh;
    }
}
