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
     * Passes 0 upward, which fits WebProgressBinding, whose q() ignores every change report.
     */
    public WebSiteTextBinding(Object component, View rootView, TextView websitetext) {
        super(rootView, 0, component);
        webSiteText = websitetext;
    }
}
