/*
 * Holds typed references to three views of a header row layout: a ConstraintLayout container, an
 * icon and a name label. The static inflate builds that layout through data binding's default
 * component and returns the concrete binding for it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView name;

    public ItemHeaderBinding(Object component, View view, ConstraintLayout container, AppCompatImageView icon, TextView name) {
        // The third argument is 0 because this layout declares no observable fields to watch.
        super(component, view, 0);
        this.container = container;
        this.icon = icon;
        this.name = name;
    }

    public static final int bindingIndex = 0;

    /**
     * With a null parent and attachToRoot false, the returned root is not attached to anything,
     * and its layout_ attributes have no parent to resolve against until a caller adds it.
     */
    public static ItemHeaderBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.home_content_tap_item, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
