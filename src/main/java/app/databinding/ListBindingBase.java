/*
 * Declares the list screen's view fields and the FeedViewModel variable that ListBinding2 fills
 * and binds. The 4 passed to ViewDataBinding reserves four local observable slots, numbered 0 to 3
 * in the subclass's onFieldChange. The include fields are bindings, not views, so callers reach
 * inner views through them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.batchdownload.ui.FeedViewModel;

public abstract class ListBindingBase extends ViewDataBinding {
    public ListBindingBase(Object obj, View view, ErrorBaseBinding errorBaseBinding, SavedItemBinding savedItemBinding, ContentLoadingProgressBar contentLoadingProgressBar, androidx.databinding.ViewStubProxy viewStubProxy, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // Reserves slot indexes 0 to 3 for updateRegistration and updateLiveDataRegistration.
        super(obj, view, 4);
        this.networkErrorInclude = errorBaseBinding;
        this.loginInclude = savedItemBinding;
        this.loadingBar = contentLoadingProgressBar;
        this.viewStubProxy = viewStubProxy;
        this.selectText = textView;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.footerText = textView4;
    }
    @androidx.annotation.NonNull
    public final ErrorBaseBinding networkErrorInclude;
    @androidx.annotation.NonNull
    public final SavedItemBinding loginInclude;
    @androidx.annotation.NonNull
    public final ContentLoadingProgressBar loadingBar;
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy viewStubProxy;
    @androidx.annotation.NonNull
    public final TextView selectText;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final TextView footerText;
    /**
     * Assigning this field directly skips the dirty bit that setViewModel sets, so no rebind
     * follows.
     */
    public FeedViewModel viewModel;
    public abstract void setViewModel(@Nullable FeedViewModel feedViewModel);
}
