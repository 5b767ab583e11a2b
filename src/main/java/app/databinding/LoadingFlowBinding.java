/*
 * Abstract binding that holds a content loading progress bar, a recycler view, a flow layout and
 * five text views as final public fields, each set once by the constructor. Subclasses supply the
 * binding logic that ViewDataBinding leaves abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingFlowBinding extends ViewDataBinding {

    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar loadingBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * FlowLayout is taken from the material library's internal package.
     */
    @NonNull
    public final com.google.android.material.internal.FlowLayout flowLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView countText;

    public LoadingFlowBinding(@Nullable Object bindingComponent,
                              @NonNull View root,
                              androidx.core.widget.ContentLoadingProgressBar loadingBar,
                              androidx.recyclerview.widget.RecyclerView recyclerView,
                              com.google.android.material.internal.FlowLayout flowLayout,
                              TextView titleText,
                              TextView subtitleText,
                              TextView actionText,
                              TextView detailText,
                              TextView countText) {
        // Reserves nine local field slots in the base binding for observed fields, while
        // ActionIconBinding, TextBinding, LargeDetailBinding and PhotoViewerBinding pass zero and
        // RecyclerBinding passes one.
        super(bindingComponent, root, 9);

        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.flowLayout = flowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.detailText = detailText;
        this.countText = countText;
    }

}
