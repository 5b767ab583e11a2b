/*
 * Holds six view references for a card row: a top and a bottom frame, an avatar, a content column
 * and two text views. Subclasses fill the fields through the constructor, and inflate builds an
 * instance from a fixed layout resource using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding extends ViewDataBinding {

    public static final int bindingVersion = 0;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView subscriptView;

    public CardItemBinding(Object component, View root, FrameLayout top, FrameLayout bottom, ShapeableImageView avatar, LinearLayout content, TextView name, TextView subscript) {
        // A local field count of 0 means the binding observes no data fields.
        super(component, root, 0);
        this.topFrame = top;
        this.bottomFrame = bottom;
        this.avatarImage = avatar;
        this.contentLayout = content;
        this.nameView = name;
        this.subscriptView = subscript;
    }

    @androidx.annotation.NonNull
    public static CardItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Passing a null parent with attachToParent false returns a detached view tree, so the
        // caller must add the root view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.layout_download_recommend_nologin, null, false,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
