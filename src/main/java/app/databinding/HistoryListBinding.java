/*
 * Feeds a list from a view model into a RecyclerView, along with a visibility flag for its
 * container that is true only when the list is non-empty. Setting the view model, or a change in
 * its bannerState LiveData, sets a dirty bit and leads to a rebind. executeBindings() then takes
 * and clears the bits under the lock, re-registers bannerState as local field 0 and reads its
 * current value. It passes the flag and the list to RecyclerBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeViewModel;
import app.ui.binding.RecyclerBindings;
import selnevia.instagram.video.downloader.photo.BR;
import selnevia.instagram.video.downloader.photo.ig.R;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

import java.util.ArrayList;

public final class HistoryListBinding extends RecyclerBinding {
    /**
     * Bit 1 is a bannerState change, bit 2 a new view model and bit 4 a full refresh.
     * executeBindings() handles all three the same way through mask 7.
     */
    public long dirtyFlags;
    /**
     * Slot 1 of the bindings array. Its visibility flag depends on whether the current list has
     * any items.
     */
    @NonNull
    public final LinearLayout listContainer;

    public HistoryListBinding(@Nullable DataBindingComponent fVar, @NonNull View root) {
        // With a null id map, all three slots come from the layout's tagged views: 0 is the root
        // ExtScrollView, 1 the LinearLayout and 2 the RecyclerView.
        this(fVar, root, ViewDataBinding.mapBindings(fVar, root, 3, null, null));
    }

    // Receives the views mapped from the layout once.
    private HistoryListBinding(DataBindingComponent fVar, View root, Object[] bindings) {
        super(fVar, root, (RecyclerView) bindings[2]);
        this.dirtyFlags = -1;
        ((ExtScrollView) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.listContainer = linearLayout;
        linearLayout.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 falls inside mask 7, which executeBindings() tests, so the next pass runs in full.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // executeBindings() registers only local field 0, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        LiveData data = (LiveData) object;
        // LiveData observers report changes with fieldId 0. Only that id marks bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The read and the reset share one lock, so a change that arrives mid-pass sets a
            // fresh bit and triggers another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        HomeViewModel viewModel2 = this.viewModel;
        ArrayList adList = null;
        boolean isVisible = false;
        long changedFlags = flags & 7L;
        if (changedFlags != 0L) {
            LiveData viewModelBannerState;
            if (viewModel2 != null) {
                viewModelBannerState = viewModel2.bannerState;
            } else {
                viewModelBannerState = null;
            }
            // Registering on every pass moves observation to the current view model's bannerState.
            // With a null view model the argument is null, and local field 0 stops observing.
            updateLiveDataRegistration(0, viewModelBannerState);
            if (viewModelBannerState != null) {
                adList = (ArrayList) viewModelBannerState.getValue();
            }
            // Example: a list of 3 items gives isVisible true. An empty list, a null value or a
            // null view model leaves it false, and the submitted list is then empty or null.
            if (adList != null && adList.size() > 0) {
                isVisible = true;
            }
        }
        if (changedFlags != 0L) {
            RecyclerBindings.setVisible(this.listContainer, isVisible);
            RecyclerBindings.submitAdList(this.recyclerView, adList);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted and routed to setViewModel(). Any other id returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }
}
