/*
 * Binds a feedback dialog layout with no variables. The constructor maps eight slots, passes only
 * the progress bar in slot 7 to ProgressBinding and tags the root with this binding. It then
 * schedules one pass, which just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class FeedbackDialogBinding extends ProgressBinding {

  /**
   * Slots 1 to 7 come from these ids and the root ConstraintLayout takes slot 0, which is why
   * mapBindings is asked for 8.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.ivCry, 2);
    sViewsWithIds.put(R.id.tvDesc, 3);
    sViewsWithIds.put(R.id.btnFeedback, 4);
    sViewsWithIds.put(R.id.editContent, 5);
    sViewsWithIds.put(R.id.btnSubmit, 6);
    sViewsWithIds.put(com.smaato.sdk.video.R.id.progressBar, 7);
  }

  public FeedbackDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private FeedbackDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ContentLoadingProgressBar) bindings[7]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the flags to 1 and requests a rebind; hasPendingBindings stays true until that pass
    // runs.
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
    // Accepts every variable id without storing it, so setting a variable changes no view.
    return true;
  }
}
