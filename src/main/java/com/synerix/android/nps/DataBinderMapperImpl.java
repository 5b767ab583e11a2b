/*
 * Builds the data binding for the module's three layouts. getDataBinder turns a layout resource id
 * into a local number through INTERNAL_LAYOUT_IDS, then checks the root view's tag against the
 * "layout/<name>_0" string for that layout before building the binding. getLayoutId goes the other
 * way, from such a tag to the resource id, and convertBrIdToString names the two bindable ids.
 * collectDependencies adds the library's base adapters mapper. All lookup tables are static and
 * filled once, when their class is first loaded.
 */
package com.synerix.android.nps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DialogNpsBindingImpl;
import app.databinding.LayoutNpsFeedbackBindingImpl;
import app.databinding.LayoutNpsScoreBindingImpl;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Maps the score survey module's layouts to their binding classes: the dialog frame and its score
 * and feedback pages.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_IDS.put(R.layout.dialog_nps, 1);
    INTERNAL_LAYOUT_IDS.put(R.layout.layout_nps_feedback, 2);
    INTERNAL_LAYOUT_IDS.put(R.layout.layout_nps_score, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from any other layout gives 0, skips every case and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what tells the layout apart, so a known layout whose root has no tag cannot be
      // bound and throws.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case 1: {
          // A mismatched tag, such as "layout/dialog_nps_1", throws rather than building the wrong
          // binding.
          if ("layout/dialog_nps_0".equals(tag)) {
            return new DialogNpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nps is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/layout_nps_feedback_0".equals(tag)) {
            return new LayoutNpsFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nps_feedback is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/layout_nps_score_0".equals(tag)) {
            return new LayoutNpsScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nps_score is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every input once past the tag check; a known layout whose first view has no
    // tag still throws.
    if (views == null || views.length == 0) {
      return null;
    }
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
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the two put below.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes defer filling these tables until first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_nps_0", R.layout.dialog_nps);
      sKeys.put("layout/layout_nps_feedback_0", R.layout.layout_nps_feedback);
      sKeys.put("layout/layout_nps_score_0", R.layout.layout_nps_score);
    }
  }
}
