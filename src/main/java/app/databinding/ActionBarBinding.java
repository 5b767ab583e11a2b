/*
 * Wraps an action-bar layout whose root is a LinearLayout. The constructor finds the child views
 * through the static id table, stores itself on the root view and requests a first rebind. The
 * rebind cycle only tracks a dirty flag: executeBindings clears it without writing to any view,
 * and setVariable accepts every id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ActionBarBinding extends BaseDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 belongs to the root
     * layout, so these four ids need an array of length 5.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Any nonzero value means bindings are pending. invalidateAll sets it to 1 and executeBindings
     * sets it back to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.clActionBar, 1);
        sViewIds.put(R.id.ivBack, 2);
        sViewIds.put(R.id.tvTitle, 3);
        sViewIds.put(R.id.tvGotIt, 4);
    }

    public ActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(root, 0, bindingComponent);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewIds);

        final ConstraintLayout clActionBar = (ConstraintLayout) bindings[1];
        final ImageView ivBack = (ImageView) bindings[2];
        final TextView tvGotIt = (TextView) bindings[4];
        final TextView tvTitle = (TextView) bindings[3];


        ((LinearLayout) bindings[0]).setTag(null);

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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
