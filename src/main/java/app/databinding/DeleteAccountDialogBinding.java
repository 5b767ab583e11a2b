/*
 * Binds the delete-account popup with nothing but its root. The id map is empty, the bindings
 * array holds just the root LinearLayout, and invalidateAll and executeBindings only set and clear
 * a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding of dialog_delete_account. It has no views besides the root and no variables.
 */
public final class DeleteAccountDialogBinding extends DialogDeleteAccountBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Left empty because no child view is reached by id.
        sViewsWithIds = new SparseIntArray();
    }

    public long mDirtyFlags = -1L;

    public DeleteAccountDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because only the root is mapped. A view id added to the layout would need an
        // entry in sViewsWithIds and a larger array here before it could be found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private DeleteAccountDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) returns it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // A pass has nothing to bind, so it only resets the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
