/*
 * Binds a tips layout whose binding holds no variables. The public constructor has
 * ViewDataBinding.mapBindings collect views into a four-slot array. The private one clears the tag
 * of slot 0, stores this binding on the root and marks it dirty. invalidateAll() sets mDirtyFlags
 * and requests a rebind, hasPendingBindings() reports any non-zero value, and executeBindings()
 * only clears the flags, since nothing is written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ExtractTipsBinding extends BaseBinding {

    // Maps view ids to their index in the bindings array
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Ids map to slots 1 to 3; slot 0 has no key here, yet the private constructor casts it to
        // ConstraintLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivExtractTriangle, 1);
        viewIdMap.put(R.id.clExtractTips, 2);
        viewIdMap.put(R.id.tvDesc, 3);
    }

    public ExtractTipsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private ExtractTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The all-ones initializer of mDirtyFlags runs after super() returns, so this call is what
        // leaves a new binding at 0x1 with a rebind requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
