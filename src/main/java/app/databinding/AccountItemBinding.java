/*
 * Binds item_account by mapping its root and three id'd views into slots and passing the views to
 * the base binding; a dirty-flag word, guarded by the binding's lock, tracks whether a rebind is
 * pending, though with no variables a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding of item_account. No variables are bound; the views are found by id.
 */
public final class AccountItemBinding extends ItemAccountBinding {

    /**
     * Maps each view id to its slot index; slot 0 is the root, so the three views fill slots 1 to
     * 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutAccount, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
    }

    /**
     * All bits are set at first, so the binding reports pending work until the constructor's
     * invalidateAll sets the flags to 1.
     */
    public long mDirtyFlags = -1L;

    public AccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stored under the dataBinding tag, the binding can be found again from its root view.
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
        // Any variable id is accepted and reported as set; nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing only clears the flags, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
