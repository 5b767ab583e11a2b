/*
 * Holds the three views of the personal_tap_item layout, an icon, a label and the root
 * ConstraintLayout, as final fields set once in the constructor. Its static inflate builds the
 * binding registered for that layout through the data binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBindingBase extends ViewDataBinding {
  public static final int FLAGS = 0;
  public final @NonNull AppCompatImageView ivIcon;
  public final @NonNull TextView tvLabel;
  public final @NonNull ConstraintLayout root;

  public ItemCardBindingBase(Object _bindingComponent, View _root, ConstraintLayout root,
      AppCompatImageView ivIcon, TextView tvLabel) {
    super(_bindingComponent, _root, FLAGS);
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  public static ItemCardBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal uses the default binding component; when attachToRoot is false, a non-null
    // root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.inflateInternal(inflater,
        selnevia.instagram.video.downloader.photo.ig.R.layout.personal_tap_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
