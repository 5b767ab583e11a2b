/*
 * Abstract binding exposing the site text view of the web container layout. A static helper
 * inflates that layout and returns its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebSiteTextBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    @NonNull
    public final TextView webSiteText;

    /**
     * Passes 0 upward, which fits WebProgressBinding, whose onFieldChange() ignores every change
     * report.
     */
    public WebSiteTextBinding(Object component, View rootView, TextView websitetext) {
        super(component, rootView, 0);
        webSiteText = websitetext;
    }

    public static WebSiteTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
                boolean attachToRoot) {
        // The caller's root and attachToRoot are passed through unchanged, and the result is cast
        // to WebSiteTextBinding through the generic return type.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.web_container, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
