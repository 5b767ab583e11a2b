/*
 * Binds an icon row made of a root ConstraintLayout, an icon image and a name label, found through
 * the static id table. The public two-argument constructor maps the view tree once and passes the
 * array to a private constructor. That constructor picks out the views, hands them to the parent
 * class, then tags the root and requests a rebind. The rebind hooks only maintain a dirty flag.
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

public final class IconItemBinding extends IconRowBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Starts at 0 because it has no initializer; invalidateAll in the constructor raises it to 1.
     */
    public long dirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.viewBg, 1);
        sViewIds.put(R.id.ivIcon, 2);
        sViewIds.put(R.id.tvName, 3);
    }

    /**
     * Used directly, this constructor only stores the views; it neither tags the root nor marks
     * bindings dirty.
     */
    public IconItemBinding(Object bindingComponent, View root, ConstraintLayout layout, AppCompatImageView icon, TextView name) {
        super(bindingComponent, root, layout, icon, name);
    }

    public IconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array is passed through another constructor because Java requires this(...)
        // as the first statement, which leaves no room to hold the array in a local first.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private IconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[2], (TextView) bindings[3]);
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
