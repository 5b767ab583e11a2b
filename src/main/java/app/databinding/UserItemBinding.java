/*
 * Binds a user row with a root ConstraintLayout, two AppCompatImageViews and a name label. The
 * public two-argument constructor maps the tree with the static id table and hands the array to a
 * private constructor. That constructor passes the views to the parent class, tags the root and
 * requests a first rebind. Its rebind hooks only raise and clear a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class UserItemBinding extends ImageRowBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        // Three ids fill slots 1 to 3. Slot 0 is the root, so mapBindings needs an array of 4.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivImg, 1);
        sViewIds.put(R.id.tvName, 2);
        sViewIds.put(R.id.ivSubscript, 3);
    }

    public UserItemBinding(Object bindingComponent, View root, ConstraintLayout mainLayout, AppCompatImageView ivOne, AppCompatImageView ivTwo, TextView name) {
        super(bindingComponent, root, mainLayout, ivOne, ivTwo, name);
    }

    public UserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order: ivOne takes index 1 (R.id.ivImg), ivTwo index 3
        // (R.id.ivSubscript) and name index 2.
        this(bindingComponent, root, (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3],
                (TextView) bindings[2]);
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
            // hasPendingBindings returns true from here until executeBindings resets the flag to
            // 0.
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
