/*
 * Maps the header layout's views into numbered slots, fills the three typed fields from them and
 * tags the root with this binding. The layout has no variables or observables, so the dirty flag
 * only records whether a rebind is pending: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ItemHeaderBindingImpl extends ItemHeaderBinding {

    /**
     * Maps a layout view id to its binding slot. Slot 0 is reserved for the root, so the highest
     * slot, 5, gives the array size of 6 that mapBindings receives.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivIcon, 1);
        viewIdMap.put(R.id.ivSecondIcon, 2);
        viewIdMap.put(R.id.iconBarrier, 3);
        viewIdMap.put(R.id.tvName, 4);
        viewIdMap.put(R.id.viewHot, 5);
    }

    /**
     * Starts at 0 and is set to 1 by invalidateAll at the end of construction. Every read and
     * write holds the instance lock.
     */
    public long dirtyFlags;

    public ItemHeaderBindingImpl(Object component, View view, ConstraintLayout container, AppCompatImageView icon, TextView name) {
        super(component, view, container, icon, name);
    }

    public ItemHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    /**
     * Slots 0, 1 and 4 (the root container, ivIcon and tvName) become the fields. A cast throws
     * ClassCastException if the layout puts another view type in that slot. Storing this binding
     * under the dataBinding key lets it be found from the root view.
     */
    private ItemHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
