/*
 * Resolves the data-binding layouts of five privacy screens to their generated binding classes. A
 * layout resource id is first turned into a local number 1 to 5 through INTERNAL_LAYOUT_IDS;
 * getDataBinder then requires the inflated root's tag to equal the expected "layout/<name>_0"
 * string before it builds the binding. getLayoutId does the reverse lookup, from tag to resource
 * id. Layouts not listed give null or 0, so the runtime can ask the mappers returned by
 * collectDependencies instead.
 */
package com.synerix.android.downloader.privacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ActivityDataOfficerBindingImpl;
import app.databinding.ActivityDataPortabilityBindingImpl;
import app.databinding.ActivityPrivacyManageBindingImpl;
import app.databinding.ActivityStoragePermissionBindingImpl;
import app.databinding.ActivityWebViewBindingImpl;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Maps the privacy module's layouts to their binding classes. As in the app's mapper, a layout is
 * checked both by its resource id and by the "layout/<name>_0" tag on its root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to its local case number. SparseIntArray.get returns 0 for a missing key,
   * so the numbers start at 1 and 0 means "not one of this mapper's layouts".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_IDS.put(R.layout.activity_data_officer, 1);
    INTERNAL_LAYOUT_IDS.put(R.layout.activity_data_portability, 2);
    INTERNAL_LAYOUT_IDS.put(R.layout.activity_privacy_manage, 3);
    INTERNAL_LAYOUT_IDS.put(R.layout.activity_storage_permission, 4);
    INTERNAL_LAYOUT_IDS.put(R.layout.activity_web_view, 5);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_web_view gives 5 and reaches case 5, while an unrelated
    // layout gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated through data binding carries its layout tag; a missing tag means the view
      // did not come from one of these layouts, so this throws rather than binding views that were
      // never inflated from the layout.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // Only the "_0" variant tag is accepted; any other tag is rejected, and the message
          // includes the received value.
          if ("layout/activity_data_officer_0".equals(tag)) {
            return new ActivityDataOfficerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_officer is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_data_portability_0".equals(tag)) {
            return new ActivityDataPortabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_portability is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_privacy_manage_0".equals(tag)) {
            return new ActivityPrivacyManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_manage is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_storage_permission_0".equals(tag)) {
            return new ActivityStoragePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_storage_permission is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the runtime that this mapper does not know the layout, so a dependency mapper can
    // be tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root to check, so there is nothing to bind.
    if (views == null || views.length == 0) {
      return null;
    }
    // No multi-root binding is built here: a listed layout still needs a tag on its first view,
    // but the result is null either way.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot match any key, and 0 reports it as unknown to this mapper.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not registered.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The data binding library's base-adapters mapper handles the layouts and BR ids that this one
    // does not list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class, this holder initializes its map only when convertBrIdToString first
   * uses it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // These are the only two bindable names this mapper can turn back into strings.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      // These keys are the same tags that getDataBinder checks, so a new layout needs an entry
      // here, a case there and a number in INTERNAL_LAYOUT_IDS.
      sKeys.put("layout/activity_data_officer_0", R.layout.activity_data_officer);
      sKeys.put("layout/activity_data_portability_0", R.layout.activity_data_portability);
      sKeys.put("layout/activity_privacy_manage_0", R.layout.activity_privacy_manage);
      sKeys.put("layout/activity_storage_permission_0", R.layout.activity_storage_permission);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
    }
  }
}
