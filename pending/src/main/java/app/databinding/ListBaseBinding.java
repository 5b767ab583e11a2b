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
    // Must match the 0 passed to super below. This layout observes no fields.
    LOCAL_FIELD_COUNT = 0;
  }

  public ListBaseBinding(Object _bindingComponent, View _root, LinearLayout llContainer,
      RecyclerView rvList) {
    // The root comes before the count here, while this constructor takes the component first.
    super(_root, 0, _bindingComponent);
    this.llContainer = llContainer;
    this.rvList = rvList;
  }

}
