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

    // The same views under the names the feed fragments use.
    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView privateText;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView jumpView;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final TextView errorContainer;

    public ErrorBaseBinding(Object _bindingComponent, View _root, ImageView ivTopPic, TextView tvErrorTitle, TextView tvJumpBrowser, TextView tvMessage, TextView tvRefresh) {
        super(_bindingComponent, _root, 0);
        this.errorLayout = _root;
        this.ivTopPic = ivTopPic;
        this.tvErrorTitle = tvErrorTitle;
        this.tvJumpBrowser = tvJumpBrowser;
        this.tvMessage = tvMessage;
        this.tvRefresh = tvRefresh;
        this.icon = ivTopPic;
        this.errorImage = ivTopPic;
        this.description = tvMessage;
        this.errorText = tvMessage;
        this.privateText = tvErrorTitle;
        this.actionButton = tvJumpBrowser;
        this.jumpView = tvJumpBrowser;
        this.retryButton = tvRefresh;
        this.errorContainer = tvRefresh;
    }

    // The picture, title and message under the names the batch screens use.
    @NonNull
    public final ImageView getImageView() {
        return ivTopPic;
    }

    @NonNull
    public final TextView getTitleView() {
        return tvErrorTitle;
    }

    @NonNull
    public final TextView getSubtitleView() {
        return tvMessage;
    }

    @NonNull
    public final TextView getTextView() {
        return tvMessage;
    }
}
