/*
 * Binds the delete confirmation dialog. mapBindings fills four slots (the root, then the message,
 * cancel and delete texts) through viewIdMap. The cancel and delete texts go to TwoButtonBinding
 * as cancelButton and deleteButton. With no bound variables, the only logic is the dirtyFlags
 * cycle: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class DeleteDialogBinding extends TwoButtonBinding {
    /**
     * Message, cancel and delete take slots 1 to 3. The array given to mapBindings is one longer,
     * to hold the root.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tvMessage, 1);
        viewIdMap.put(R.id.tvCancel, 2);
        viewIdMap.put(R.id.tvDelete, 3);
    }
    public long dirtyFlags = -1L;

    public DeleteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private DeleteDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order matters: slot 2 (tvCancel) becomes cancelButton and slot 3 (tvDelete) becomes
        // deleteButton.
        super(bindingComponent, view, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        AppCompatTextView tvMessage = (AppCompatTextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Comes last, so the first scheduled rebind finds the root tagged and every field set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locks on this, like every writer of dirtyFlags. A plain long is not written atomically,
        // so a reader without the lock could see half of an update.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, although nothing is stored.
        return true;
    }
}
