/*
 * Binds a RelativeLayout root holding a RecyclerView with id rvMain, which lands in slot 1 of a
 * two-slot array and becomes the base class's mainList. It observes no fields and accepts no
 * variables. Its own state is a dirty flag that invalidateAll() sets to 0x1 and executeBindings()
 * clears to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class MainListBinding2 extends RecyclerBaseBinding  {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    public long dirtyFlags = -1L;

    public MainListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, indexByViewId));
    }

    private MainListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, ((RecyclerView) bindings[1]));
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            dirtyFlags = 0x1L;
        }
        // requestRebind() runs after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports never mark this binding dirty.
        return false;
    }

    static {
        indexByViewId.put(R.id.rvMain, 1);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
