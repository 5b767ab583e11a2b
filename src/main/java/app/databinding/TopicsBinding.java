/*
 * Holds a RecyclerView, a LinearLayout, an ExtScrollView, a TabLayout, a TopicsSelectedLayout, a
 * TextView and a ViewPager2, each set once by the constructor; the 0 passed to ViewDataBinding
 * means no fields are observed. inflate() builds a binding from the fragment_content_topics
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public abstract class TopicsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ExtScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TopicsSelectedLayout selectedTopics;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ViewPager2 pager;

  static {
    // Assigned in a static block rather than inline, so DEFAULT_VALUE is not a compile-time
    // constant and is read from this class at run time.
    DEFAULT_VALUE = 0;
  }

  public TopicsBinding(Object bindingComponent, View root, RecyclerView recyclerView,
      LinearLayout container, ExtScrollView scrollView, TabLayout tabLayout,
      TopicsSelectedLayout selectedTopics, TextView emptyText, ViewPager2 pager) {
    super(bindingComponent, root, 0);
    this.recyclerView = recyclerView;
    this.container = container;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.selectedTopics = selectedTopics;
    this.emptyText = emptyText;
    this.pager = pager;
  }

  public static TopicsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the library creates the
    // binding for that layout with the default component, and it is returned cast to
    // TopicsBinding.
    return ViewDataBinding.inflateInternal(inflater,
            selnevia.instagram.video.downloader.photo.ig.R.layout.fragment_content_topics, root, attachToRoot,
            androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
