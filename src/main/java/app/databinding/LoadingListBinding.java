/*
 * Abstract binding base for a list that can show loading, content or a message. It holds a
 * container, a content layout, a progress bar, a CustomRecyclerView and a text view, observes no
 * fields, and inflates layout_download_recommend_post.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;

public abstract class LoadingListBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  @NonNull
  public final LinearLayout llContainer;
  @NonNull
  public final LinearLayout llContent;
  @NonNull
  public final ContentLoadingProgressBar progressBar;
  @NonNull
  public final CustomRecyclerView rvContent;
  @NonNull
  public final TextView tvEmpty;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LoadingListBinding(Object _bindingComponent, View _root, LinearLayout llContainer,
      LinearLayout llContent, ContentLoadingProgressBar progressBar, CustomRecyclerView rvContent,
      TextView tvEmpty) {
    // Zero local fields, so a subclass has no slots for registering observables.
    super(_bindingComponent, _root, 0);
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.rvContent = rvContent;
    this.tvEmpty = tvEmpty;
  }

  /**
   * The reload text of layout_download_recommend_post (tvReload), held as tvEmpty.
   */
  @NonNull
  public final TextView getTvReload() {
    return tvEmpty;
  }

  public static LoadingListBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, using the default binding
    // component. The caller still has to add the root view.
    return ViewDataBinding.inflateInternal(inflater,
            selnevia.instagram.video.downloader.photo.ig.R.layout.layout_download_recommend_post, null, false,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
