/*
 * Declares an avatar item binding that holds a root ConstraintLayout and a shaped image. It
 * inflates from the personal_story_tap_item layout with the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    public static final int sIncludes;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sIncludes = 0;
    }

    public AvatarBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
            ShapeableImageView avatarImage) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    /**
     * Passes no parent and no attach, so the returned root is not in any hierarchy and gets no
     * layout params from a container; the caller must add it.
     */
    public static AvatarBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater,
                selnevia.instagram.video.downloader.photo.ig.R.layout.personal_story_tap_item, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
