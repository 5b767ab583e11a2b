/*
 * Binds an error page layout that has no variables and no observed fields. The constructor maps
 * seven view slots, hands five of them to ErrorBaseBinding and schedules one pass. executeBindings
 * then only clears the dirty flags, so no view is ever updated from data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ErrorPageBinding extends ErrorBaseBinding {

  /**
   * Maps view ids to slots 1 to 6; slot 0 is the root ConstraintLayout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivTopPic, 1);
    sViewsWithIds.put(R.id.space, 2);
    sViewsWithIds.put(R.id.tvErrorTitle, 3);
    sViewsWithIds.put(R.id.tvMessage, 4);
    sViewsWithIds.put(R.id.tvRefresh, 5);
    sViewsWithIds.put(R.id.tvJumpBrowser, 6);
  }

  public ErrorPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ErrorPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 1, 3, 6, 4 and 5 in the base constructor's order; slot 2 (space) is mapped but
    // not handed on.
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags is the whole pass, so hasPendingBindings turns false after it.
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
        // Any nonzero value makes hasPendingBindings() report pending work until executeBindings()
        // clears it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered for observation, so no field change can mark this binding dirty.
    return false;
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }
}
