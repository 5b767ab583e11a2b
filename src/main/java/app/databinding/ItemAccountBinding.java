/*
 * Holds the row background, avatar and user name views of a saved-account row, and inflates
 * item_account through data binding. Setting the name, loading the avatar and handling taps are
 * not done in this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of one saved account row (item_account): the row background, the avatar and the user name.
 */
public abstract class ItemAccountBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutAccount;

    /**
     * ShapeableImageView lets the avatar be clipped to a shape given by the layout's appearance
     * attributes.
     */
    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final TextView tvUserName;

    public ItemAccountBinding(Object _bindingComponent, View _root, ConstraintLayout layoutAccount, ShapeableImageView ivAvatar, TextView tvUserName) {
        // No observable local fields are reserved for this layout.
        super(_bindingComponent, _root, 0);
        this.layoutAccount = layoutAccount;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // For a RecyclerView row, pass the list as root with attachToRoot false, so the row gets
        // the list's layout params without being added to it.
        return ViewDataBinding.inflateInternal(inflater, selnevia.instagram.video.downloader.photo.ig.R.layout.item_account, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
