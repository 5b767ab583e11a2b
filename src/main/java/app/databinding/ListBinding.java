/*
 * Holds a RecyclerView and two text views, set once by the constructor; inflate() creates a
 * binding from the topics_selected_layout layout with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ListBinding(Object bindingComponent, View root, RecyclerView recyclerView,
      TextView emptyText, TextView titleText) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  public static ListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the result is the binding the
    // library builds for that layout, cast to ListBinding.
    return ViewDataBinding.inflateInternal(inflater,
            selnevia.instagram.video.downloader.photo.ig.R.layout.topics_selected_layout, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

    // The views under their layout ids.
    public final TextView getTvConfirm() {
        // Returns the emptyText field, so both names refer to one view.
        return emptyText;
    }
}
