/*
 * Holds a row's root ConstraintLayout, icon and label, and inflates topics_type_tap_item into this
 * type; the get methods return the same instances as the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBaseBinding extends ViewDataBinding {

    /**
     * It is assigned 0 in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView labelText;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconRowBaseBinding(Object binding, View context, ConstraintLayout title, AppCompatImageView ivClear, TextView constraintLayout) {
        // The parameter names don't match their roles: title becomes rootLayout, ivClear becomes
        // iconImage and constraintLayout (a TextView) becomes labelText.
        super(binding, context, 0);
        this.rootLayout = title;
        this.iconImage = ivClear;
        this.labelText = constraintLayout;
    }

    public static IconRowBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
                boolean attachToRoot) {
        // The binding for topics_type_tap_item must extend this class or the return cast throws
        // ClassCastException. With attachToRoot false, root (which may be null) only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.topics_type_tap_item, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** The layout's root (clContent), held as rootLayout. */
    public final ConstraintLayout getClContent() {
        return rootLayout;
    }

    /** The icon (ivIcon), held as iconImage. */
    public final AppCompatImageView getIvIcon() {
        return iconImage;
    }

    /** The label (tvName), held as labelText. */
    public final TextView getTvName() {
        return labelText;
    }
}
