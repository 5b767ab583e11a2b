/*
 * Binds a layout whose ConstraintLayout root holds a ComposeView with id content_cv. The static
 * id-to-slot map steers mapBindings into a two-slot array, and the constructor hands slot 1 to the
 * base class. The dirty flag is 0x1 after invalidateAll() and 0 after executeBindings(), and no
 * variables or observed fields ever change it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ContentCardBinding extends ComposeBinding2 {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Bit set of pending work; hasPendingBindings() reports true while it is nonzero.
     */
    public long dirtyFlags = -1L;

    public ContentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, indexByViewId));
    }

    private ContentCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, ((ComposeView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // requestRebind() is called outside the lock.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        indexByViewId.put(R.id.content_cv, 1);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
