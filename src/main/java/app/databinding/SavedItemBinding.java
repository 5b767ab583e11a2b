/*
 * Holds the views of a saved-item row in final fields. It also exposes some of the same view
 * objects under a second set of names. No inflation or binding logic lives here, and the base is
 * given zero observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SavedItemBinding extends ViewDataBinding {

    public SavedItemBinding(Object _bindingComponent, View _root, ImageView ivThumb, RelativeLayout layoutItem, TextView tvCount, TextView tvName, TextView tvShot, TextView tvTime) {
        super(_bindingComponent, _root, 0);
        this.thumbView = ivThumb;
        this.overlayLayout = layoutItem;
        // The tvCount argument is stored as titleText and tvName as subtitleText.
        this.titleText = tvCount;
        this.subtitleText = tvName;
        this.countText = tvShot;
        this.timeText = tvTime;
        // loginLayout and rlLogin both point at the layoutItem view that overlayLayout holds, so
        // any of the three names reaches one view.
        this.loginLayout = layoutItem;
        this.rlLogin = layoutItem;
        // policyText is the tvShot view (also countText), and viewAllText is the tvCount view
        // (also titleText).
        this.policyText = tvShot;
        this.viewAllText = tvCount;
    }

    @NonNull
    public final ImageView thumbView;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    // The same views under the names the login panels use: the tappable panel, the policy line
    // and the view-all text.
    @NonNull
    public final RelativeLayout loginLayout;

    @NonNull
    public final RelativeLayout rlLogin;

    @NonNull
    public final TextView policyText;

    @NonNull
    public final TextView viewAllText;
}
