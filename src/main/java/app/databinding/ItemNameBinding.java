/*
 * Wraps a layout with a single id-mapped TextView, which mapBindings places in slot 1 and the
 * constructor hands to the superclass. The constructor tags the root with this binding and calls
 * invalidateAll(). That leaves dirtyFlags at 1 until executeBindings() sets it to 0.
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

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding with one mapped view, tvName at slot 1. Nothing is observed, and executeBindings() writes
 * to no view.
 */
public final class ItemNameBinding extends TextBinding {
    /**
     * Maps only the tvName id, to slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.tvName, 1);
    }

    public ItemNameBinding(@Nullable DataBindingComponent fVar, @NonNull View root) {
        // Two slots: 0 for the root ConstraintLayout and 1 for the id-mapped TextView.
        this(fVar, root, ViewDataBinding.mapBindings(fVar, root, 2, null, sViewIdToIndex));
    }

    // Receives the views mapped from the layout once.
    private ItemNameBinding(DataBindingComponent fVar, View root, Object[] bindings) {
        super(fVar, root, (TextView) bindings[1]);
        // -1 is transient. invalidateAll() at the end of the constructor replaces it with 1.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // Bit 1 is the only flag in use. hasPendingBindings() reports it until
            // executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value, because the class has no
        // variable field.
        return true;
    }
}
