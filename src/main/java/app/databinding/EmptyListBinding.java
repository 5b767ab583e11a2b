/*
 * Binds a list screen to a DownloadListViewModel. It watches the model's itemCount LiveData, shows
 * one container when the count is positive and the scroll view when it is zero, and forwards
 * clicks on textView to the model. Changes arrive through three paths: setViewModel sets dirty bit
 * 2, a change to the observed count sets bit 1 through onFieldChange, and invalidateAll sets bit
 * 4. Each path calls requestRebind, and the later executeBindings reads and clears the bits under
 * the object lock. mCallback2 must exist before the first pass so the listener can be attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerBindings;
import app.listener.ClickListenerImpl;
import app.viewmodel.DownloadListViewModel;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public final class EmptyListBinding extends ScrollViewBinding implements ClickListenerImpl.ClickHandler {

  /**
   * Maps layout view ids to slots of the bindings array: ivEmpty to 4, tvEmpty to 5 and rvList to
   * 6. Slots 0 to 3 are not in this table.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivEmpty, 4);
    sViewsWithIds.put(R.id.tvEmpty, 5);
    sViewsWithIds.put(R.id.rvList, 6);
  }

  @Nullable
  public final ClickListenerImpl mCallback2;

  public EmptyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 7 slots, indexes 0 to 6, so rvList at slot 6 still fits.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Hands slots 3, 6, 1 and 2 to the base class in the order its constructor expects. If a slot
    // held a different view type, the cast here would throw ClassCastException.
    super(bindingComponent, root
        , (ConstraintLayout) bindings[3]
        , (RecyclerView) bindings[6]
        , (ExtScrollView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tag on each bound view, including the root ConstraintLayout in slot 0.
    this.rootLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.scrollView.setTag(null);
    this.textView.setTag(null);
    // Stores this binding under R.id.dataBinding on the root, so it can be fetched back from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickListenerImpl(this);
    // Runs after mCallback2 is built, so the bit-4 pass in executeBindings never attaches a null
    // listener.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a change that lands while the pass runs
    // sets fresh bits and gets its own pass instead of being lost.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DownloadListViewModel viewModel = this.viewModel;
    boolean viewModelItemCountGreaterThan0 = false;
    boolean viewModelItemCountEquals0 = false;

    // Mask 7 covers bits 1, 2 and 4, so a count change, a new view model or a full invalidate each
    // recompute visibility.
    if ((dirtyFlags & 7) != 0) {
        Integer viewModelItemCountValue = null;
        MutableLiveData<Integer> viewModelItemCount = null;

        // Without a view model the LiveData stays null; the null is still passed to registration,
        // and the count becomes 0.
        if (viewModel != null) {
            // read viewModel.itemCount
            viewModelItemCount = viewModel.getItemCount();
        }
        // Local field id 0 here is the same id that onFieldChange() routes to
        // onChangeViewModelItemCount.
        updateLiveDataRegistration(0, viewModelItemCount);
        if (viewModelItemCount != null) {
            // read viewModel.itemCount.getValue()
            viewModelItemCountValue = viewModelItemCount.getValue();
        }
        int itemCount;
        // A null LiveData and a null value both give 0, which shows the scroll view. The unboxing
        // in the else branch runs only for a non-null value.
        if (viewModelItemCountValue == null) {
            itemCount = 0;
        } else {
            itemCount = viewModelItemCountValue;
        }
        viewModelItemCountEquals0 = itemCount == 0;
        // Example: a value of 3 gives true for the container and false for the scroll view. A
        // value of -1 gives false for both, since neither test holds.
        if (itemCount > 0) {
            viewModelItemCountGreaterThan0 = true;
        }
    }
    if ((dirtyFlags & 7) != 0) {
        RecyclerBindings.setVisible(this.rootLayout, viewModelItemCountGreaterThan0);
        RecyclerBindings.setVisible(this.scrollView, viewModelItemCountEquals0);
    }
    // Only invalidateAll sets bit 4, so a setViewModel call or a count change alone does not touch
    // the click listener.
    if ((dirtyFlags & 4) != 0) {
        this.textView.setOnClickListener(mCallback2);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Bit 4 alone passes the 7 mask in executeBindings(), so a full refresh redoes both
        // visibility and the listener.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Checks only this binding's own flags; the result is true from construction until the first
    // executeBindings clears them.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelItemCount((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelItemCount(MutableLiveData viewModelItemCount, int fieldId) {
      // Only fieldId 0 sets bit 1 and reports a change. Any other fieldId returns false and leaves
      // the flags alone.
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  public final void setViewModel(@Nullable DownloadListViewModel ViewModel) {
      // The new model's itemCount is not observed yet; the pass triggered by bit 2 moves the
      // registration in slot 0 over to it.
      this.viewModel = ViewModel;
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.viewModel);
      requestRebind();
  }

  // dirty flag
  public long mDirtyFlags = -1L;

  @Override
  public final void onBoundClick(View view) {
    // The click on textView goes to the view model; without one it is dropped.
    DownloadListViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onClick(view);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Any other id returns false. A matching id whose object is not a DownloadListViewModel throws
    // ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((DownloadListViewModel) variable);
      return true;
    }
    return false;
  }
}
