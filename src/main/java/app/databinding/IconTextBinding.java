/*
 * Holds an icon image view and a label text view, each set once by the constructor; the 0 passed
 * to ViewDataBinding means no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView labelText;

  static {
    // Assigned in a static block, so DEFAULT_VALUE is not a compile-time constant and other
    // classes read it at run time.
    DEFAULT_VALUE = 0;
  }

  public IconTextBinding(Object bindingComponent, View root, AppCompatImageView iconImage,
      TextView labelText) {
    super(bindingComponent, root, 0);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
