/*
 * Binds an operation dialog layout with no variables. The constructor maps eight slots, passes six
 * views to ListPageBinding and tags the root with this binding. It then schedules one pass, which
 * only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class OperationDialogBinding extends ListPageBinding {

  /**
   * Ids fill slots 1 to 7 and the root ConstraintLayout is slot 0, giving the 8 slots requested
   * below.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewBg, 1);
    sViewsWithIds.put(R.id.clContent, 2);
    sViewsWithIds.put(R.id.ivClose, 3);
    sViewsWithIds.put(R.id.tvOperation, 4);
    sViewsWithIds.put(R.id.rvMain, 5);
    sViewsWithIds.put(R.id.tvDownload, 6);
    sViewsWithIds.put(R.id.adContainer, 7);
  }

  public OperationDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private OperationDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes slots 2, 3, 5, 6, 4 and 1 in the base constructor's order; slot 7 (adContainer) is
    // mapped but not handed on.
    super(bindingComponent, root
        , (ConstraintLayout) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[6]
        , (AppCompatTextView) bindings[4]
        , (View) bindings[1]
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
        // One pending bit replaces the -1 initial value until executeBindings clears it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Nothing is observed, so no change marks the binding dirty.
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
