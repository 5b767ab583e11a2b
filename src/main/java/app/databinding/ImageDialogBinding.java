/*
 * Binds a dialog with an image, a title, a confirm text and a close icon. The tree is mapped into
 * five slots, the close icon and confirm text go to IconTextBinding, and the image and title are
 * only cast. Nothing is bound from data, so the remaining methods just track in dirtyFlags whether
 * a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ImageDialogBinding extends IconTextBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots run from 1 to 4, and slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivImage, 1);
        viewIdMap.put(R.id.tvTitle, 2);
        viewIdMap.put(R.id.tvConfirm, 3);
        viewIdMap.put(R.id.ivClose, 4);
    }

    /**
     * The value is -1 until the constructor's invalidateAll sets it to 1; executeBindings clears
     * it to 0.
     */
    public long dirtyFlags = -1L;

    public ImageDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    private ImageDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[4] is ivClose and bindings[3] is tvConfirm, passed in the order of their id
        // names.
        super(dataBindingComponent, view, (AppCompatImageView) bindings[4], (TextView) bindings[3]);
        // Views without fields are still type-checked
        AppCompatImageView imageView = (AppCompatImageView) bindings[1];
        TextView titleText = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // This registers the binding on its root under R.id.dataBinding so that DataBindingUtil
        // lookups return this instance.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 observable fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to apply, running the bindings only marks them done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and nothing is stored.
        return true;
    }
}
