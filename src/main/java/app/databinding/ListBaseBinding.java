/*
 * Abstract binding base holding a LinearLayout container and a RecyclerView, with zero observed
 * fields. Its static helper inflates dialog_speed_selected through the library's inflateInternal.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  @NonNull
  public final LinearLayout llContainer;
  @NonNull
  public final RecyclerView rvList;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ListBaseBinding(Object _bindingComponent, View _root, LinearLayout llContainer,
      RecyclerView rvList) {
    // Passes the literal 0 rather than LOCAL_FIELD_COUNT; both are 0.
    super(_bindingComponent, _root, 0);
    this.llContainer = llContainer;
    this.rvList = rvList;
  }

  public static ListBaseBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.inflateInternal(inflater,
            selnevia.instagram.video.downloader.photo.ig.R.layout.dialog_speed_selected, null, false,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
