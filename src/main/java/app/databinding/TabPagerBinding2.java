/*
 * Holds a root LinearLayout, a loading bar, a TabLayout, a title text view and a ViewPager2, each
 * set once by the constructor with no observed fields; inflate() builds a binding from the
 * item_personal_story_layout layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  static {
    // Assigned in a static block, so DEFAULT_VALUE is not a compile-time constant.
    DEFAULT_VALUE = 0;
  }

  public TabPagerBinding2(Object bindingComponent, View root, LinearLayout rootLayout,
      ContentLoadingProgressBar loadingBar, TabLayout tabLayout, TextView titleText,
      ViewPager2 pager) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.loadingBar = loadingBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }

  public static TabPagerBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the default component is
    // used, and the library's binding for that layout is returned cast to this type.
    return ViewDataBinding.inflateInternal(inflater,
        selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_story_layout, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
