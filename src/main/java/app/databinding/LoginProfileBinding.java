/*
 * Binds a card layout that has no variables. The constructor maps ten slots, passes six views to
 * CardItemBinding and tags the root with this binding. It then schedules one pass, which only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class LoginProfileBinding extends CardItemBinding {

  /**
   * Ids fill slots 1 to 9 and the root ConstraintLayout takes slot 0, giving the 10 slots
   * requested from mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clNoLogin, 1);
    sViewsWithIds.put(R.id.tvName, 2);
    sViewsWithIds.put(R.id.tvLoginTips, 3);
    sViewsWithIds.put(R.id.llLogin, 4);
    sViewsWithIds.put(R.id.tvPrivacyPolicy, 5);
    sViewsWithIds.put(R.id.flProfile, 6);
    sViewsWithIds.put(R.id.ivProfile, 7);
    sViewsWithIds.put(R.id.cvAdContainer, 8);
    sViewsWithIds.put(R.id.adContainer, 9);
  }

  public LoginProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private LoginProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 9, 6, 7, 4, 2 and 5 in the base constructor's order; slots 1, 3 and 8 are
    // mapped but not handed on.
    super(bindingComponent, root
        , (FrameLayout) bindings[9]
        , (FrameLayout) bindings[6]
        , (ShapeableImageView) bindings[7]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        this.mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Replaces the -1 initial value with one pending bit, so a single executeBindings clears
        // it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so this never marks the binding dirty.
    return false;
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id while storing nothing.
    return true;
  }
}
