/*
 * Holds an icon view and a label view for the layout that inflate() loads, and tracks no
 * observable fields (the 0 passed to the superclass).
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView labelText;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconTextBinding2(Object obj, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(obj, view, 0);
        this.iconView = appCompatImageView;
        this.labelText = textView;
    }

    @androidx.annotation.NonNull
    public static IconTextBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container itself. Without a parent, the root's layout attributes have nothing to be
        // resolved against when it is inflated.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_system_permission, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
