/*
 * Binds a list layout whose root LinearLayout and RecyclerView are found through their binding
 * tags, not through an id map. The base class reserves one observable slot, and this class treats
 * local field 0 as a LiveData. A change on that LiveData or a call to invalidateAll sets a dirty
 * bit. The next executeBindings then drops the LiveData registration and pushes fixed values to
 * both views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerBindings;
import selnevia.instagram.video.downloader.photo.ig.R;

public final class ListBinding3 extends BaseListBinding {


    @NonNull

    public final android.widget.LinearLayout rootLayout;


    public ListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Passing null instead of an id map means only tagged views fill the two slots: slot 0 is
        // the root layout and slot 1 is the RecyclerView.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 2, null, null));
    }

    private ListBinding3(DataBindingComponent bindingComponent, View _root, Object[] mapBindings) {

        super(bindingComponent, _root, (RecyclerView) mapBindings[1]);

        this.rootLayout = (android.widget.LinearLayout) mapBindings[0];
        // Clearing the tags removes the binding tag strings from both views once they have been
        // located.
        this.rootLayout.setTag(null);

        this.recyclerView.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    /**
     * The initializer's -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;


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
            // Bit 4 marks a full invalidation; bit 1 is set by onFieldChange, and executeBindings
            // tests both under mask 0x7.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0 exists, as reserved by the base class's count of 1, so any other id is
        // reported as unchanged.
        if (localFieldId != 0) {
            return false;
        }
        LiveData<?> adsModel = (LiveData<?>) object;
        // A fieldId of 0 marks the whole LiveData as changed; returning true makes ViewDataBinding
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock so a change arriving during the work
        // below sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: after invalidateAll the flags are 4, and 4 & 0x7 = 4, so the block runs; after
        // a LiveData change they are 1, which also passes.
        if ((dirtyFlags & 0x7L) != 0) {
            // Passing null unregisters whatever LiveData slot 0 held, so later changes to it no
            // longer reach onFieldChange.
            updateLiveDataRegistration(0, null);
            // Passes false and null to RecyclerBindings on every pass; no value from the LiveData
            // is used.
            RecyclerBindings.setVisible(this.rootLayout, false);
            RecyclerBindings.submitAdList(this.recyclerView, null);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set; nothing is stored.
        return true;
    }
}
