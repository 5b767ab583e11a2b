/*
 * Declares the typed view references of the in-app web page and a slot for its view model. The
 * rebinding logic lives in a subclass, which must implement setViewModel; callers reach the views
 * through the public final fields and the model through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.web.listeners.SharedStringViewModel;

/**
 * Views of the in-app web page (activity_web_view): back button, title and the web view. The
 * title shows the view model's text.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    @Nullable
    protected SharedStringViewModel mViewModel;

    public ActivityWebViewBinding(Object _bindingComponent, View _root, ImageView btnBack, TextView tvTitle, WebView webView) {
        // The 1 tells ViewDataBinding to reserve one observable local field, which the subclass
        // uses for the view model's text LiveData.
        super(_bindingComponent, _root, 1);
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable SharedStringViewModel viewModel);

    @Nullable
    public SharedStringViewModel getViewModel() {
        return mViewModel;
    }
}
