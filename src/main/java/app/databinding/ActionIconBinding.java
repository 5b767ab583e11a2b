/*
 * Abstract binding that keeps three views of one inflated layout as final public fields:
 * actionIcon, previewImage and container. inflate builds the concrete binding for
 * R.layout.dialog_download_guide through the data binding library, and callers then use the fields
 * directly, with no variables or bind step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionIconBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    @NonNull
    public final android.widget.ImageView previewImage;
    @NonNull
    public final android.widget.LinearLayout container;

    public static final int LAYOUT_ID = 0;

    public ActionIconBinding(@Nullable Object bindingComponent,
                             @NonNull View root,
                             androidx.appcompat.widget.AppCompatImageView actionIcon,
                             android.widget.ImageView previewImage,
                             android.widget.LinearLayout container) {
        // Passes zero as the local field count, so the base class watches no observable fields for
        // this layout.
        super(bindingComponent, root, 0);
        this.actionIcon = actionIcon;
        this.previewImage = previewImage;
        this.container = container;

    }

    @androidx.annotation.NonNull
    public static ActionIconBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent and
        // the caller must add it to one.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_download_guide, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
