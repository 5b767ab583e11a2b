/*
 * Binds a HomeViewModel to the saved media view. The view's visibility follows the model's
 * adChange LiveData and its content follows nativeAdState. dirtyFlags keeps one bit per input: 0x1
 * for the adChange value, 0x2 for the nativeAdState value, 0x4 for the view model itself and 0x8
 * for a full invalidate. onFieldChange (called by the library when a registered LiveData emits)
 * and setViewModel set bits. executeBindings takes and clears them under the lock, re-registers
 * both LiveData observers and updates only what the set bits touch.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.network.ApiResponse;
import app.home.HomeViewModel;
import app.insta.model.InsPostGroup;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;
import selnevia.instagram.video.downloader.photo.view.view.MySavedMediaView;

public final class SavedMediaBinding extends SavedMediaBaseBinding {
    /**
     * -1 sets every bit. The constructor's invalidateAll replaces it with 0x8, which the 0xd and
     * 0xe masks in executeBindings both include, so the first pass reads both LiveData values.
     */
    public long dirtyFlags = -1L;

    public SavedMediaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots, the root scroll view and the media view, and no id map: the library finds
        // both views through the layout's binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private SavedMediaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MySavedMediaView) bindings[1]);
        ((ExtScrollView) bindings[0]).setTag(null);
        // mapBindings used the binding tags on the root (previous line) and on this view; they are
        // cleared now that the slots are filled.
        this.mediaView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidate bit. It sits outside the per-input bits 0x1 to 0x4 but
            // inside both masks that executeBindings tests.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateLiveDataRegistration: 0 is adChange, 1
        // is nativeAdState. fieldId 0 means the whole value changed; any other fieldId returns
        // false and leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdChange(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 0x2 marks only the native ad content for update.
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Sets 0x1 for a whole-value change of adChange; the 0xd mask picks this up and recomputes
     * visibility.
     */
    public final boolean onChangeViewModelAdChange(int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both masks, 0xd and 0xe. A new model therefore refreshes visibility and
            // content, and moves both LiveData registrations to the new model's fields.
            dirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding's viewModel property;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so bits set while this pass runs stay set
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel viewModel = this.viewModel;
        int viewModelGetAdChangeViewVISIBLEViewGONE = 0;
        ApiResponse<InsPostGroup> viewModelNativeAdState = null;
        androidx.lifecycle.LiveData<Boolean> viewModelAdChange = null;
        Boolean viewModelAdChange1 = null;
        boolean viewModelGetAdChange = false;
        androidx.lifecycle.MutableLiveData<ApiResponse<InsPostGroup>> viewModelNativeAdState1 = null;

        // 0xf covers every input bit; with none set, nothing is read or updated.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1: a full invalidate, a new model or an adChange change.
            // Example: after onChangeViewModelAdChange the flags are 0x1. 0x1 & 0xd != 0, so
            // visibility is recomputed, while 0x1 & 0xe = 0, so the ad content is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adChange
                    viewModelAdChange = viewModel.adChange;
                }
                // Registers on slot 0 even when the LiveData is null. With null, the observer left
                // on a previous model's adChange is dropped.
                updateLiveDataRegistration(0, viewModelAdChange);

                if (viewModelAdChange != null) {
                    // read viewModel.adChange.getValue()
                    viewModelAdChange1 = viewModelAdChange.getValue();
                }

                // safeUnbox turns a null Boolean into false, so the view is hidden. The Boolean is
                // null when there is no model, no LiveData or no value yet.
                viewModelGetAdChange = ViewDataBinding.safeUnbox(viewModelAdChange1);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelGetAdChange) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // true gives VISIBLE; false or null gives GONE, which also removes the view from
                // layout.
                viewModelGetAdChangeViewVISIBLEViewGONE = ((viewModelGetAdChange) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xe = 0x8 | 0x4 | 0x2: a full invalidate, a new model or a nativeAdState change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nativeAdState
                    viewModelNativeAdState1 = viewModel.nativeAdState;
                }
                // Slot 1 tracks nativeAdState; registering null drops the observer on a replaced
                // model's LiveData.
                updateLiveDataRegistration(1, viewModelNativeAdState1);

                if (viewModelNativeAdState1 != null) {
                    // read viewModel.nativeAdState.getValue()
                    viewModelNativeAdState = viewModelNativeAdState1.getValue();
                }
            }
        }
        // Applied only when one of the inputs to visibility changed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mediaView.setVisibility(viewModelGetAdChangeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MySavedMediaView mediaView = this.mediaView;
            // A null state, from no model or no value posted yet, leaves the view showing what it
            // had; showData is never called with null.
            if (viewModelNativeAdState != null) {
                mediaView.showData(viewModelNativeAdState);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted, and the cast throws ClassCastException if the value
        // is not a HomeViewModel. Other ids return false, telling the caller this binding does not
        // use that variable.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
