/*
 * Binding for a layout whose root ConstraintLayout is the only view it collects. It registers
 * itself on the root and marks itself dirty, and then does no work in any of its rebind hooks,
 * including onBindingReady.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class EmptyBinding extends BaseClearableBinding {

    public long dirtyFlags = -1L;

    public EmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(root, 0, bindingComponent);
        // Passing a null id table and length 1 means only the root view is collected, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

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
            // Sets 2 rather than 1. hasPendingBindings only tests for nonzero, so either value
            // means a rebind is pending.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final void onBindingReady() {

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
