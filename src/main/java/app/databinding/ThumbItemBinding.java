/*
 * Binds a thumbnail item: a ConstraintLayout root and a ShapeableImageView found by id, both
 * passed to AvatarBinding. The two-argument constructor maps three slots; the private one then
 * hands the views on, stores this binding on the root and queues a rebind. With no variables,
 * executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ThumbItemBinding extends AvatarBinding{
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, so nothing is pending until invalidateAll sets it to 1.
     */
    public long dirtyFlags;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivThumb, 1);
        sViewsWithIds.put(R.id.viewSelected, 2);
    }

    /**
     * Passes the views straight to AvatarBinding without storing the binding on the root or
     * calling invalidateAll, unlike the mapping path below.
     */
    public ThumbItemBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView) {
        super(bindingComponent, root, constraintLayout, shapeableImageView);
    }

    public ThumbItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ThumbItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chains through the public four-argument constructor; the tag and rebind steps run only
        // here, after it returns.
        this(bindingComponent, root, (ConstraintLayout) bindings[0],
                (ShapeableImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
