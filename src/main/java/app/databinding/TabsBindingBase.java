/*
 * Holds a TabLayout and a ViewPager2 from item_personal_person_layout and inflates that layout
 * through the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBindingBase extends ViewDataBinding {
  public static final int FLAGS = 0;
  public final @NonNull TabLayout tabLayout;
  public final @NonNull ViewPager2 viewPager;

  public TabsBindingBase(Object _bindingComponent, View _root, TabLayout tabLayout,
      ViewPager2 viewPager) {
    // Zero observable slots, so no field change can dirty this binding.
    super(_bindingComponent, _root, FLAGS);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static TabsBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater,
        selnevia.instagram.video.downloader.photo.ig.R.layout.item_personal_person_layout, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
