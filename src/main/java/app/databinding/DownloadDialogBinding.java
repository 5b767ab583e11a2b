/*
 * Turns an inflated layout into a binding object. The public constructor runs mapBindings once
 * over the root, and the private one casts slots 6, 2 and 4 for the superclass, tags the root with
 * this binding and calls invalidateAll(). That call sets dirtyFlags to 1 and requests a rebind, so
 * hasPendingBindings() stays true until executeBindings() clears it. Outside the constructor,
 * dirtyFlags is read and written only under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding with no observed data. onFieldChange() accepts nothing and executeBindings() only clears
 * the flag, so no pass ever writes to a view.
 */
public final class DownloadDialogBinding extends ActionIconBinding {
    /**
     * Maps six view ids to slots 1 to 6 of the bindings array. Slot 0 holds the root
     * ConstraintLayout that the private constructor casts and clears.
     */
    @Nullable
    public static final SparseIntArray sViewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.space1, 1);
        sViewIdToIndex.put(R.id.ivTop, 2);
        sViewIdToIndex.put(R.id.tvTitle, 3);
        sViewIdToIndex.put(R.id.llDownload, 4);
        sViewIdToIndex.put(R.id.tvDownload, 5);
        sViewIdToIndex.put(R.id.ivClose, 6);
    }

    public DownloadDialogBinding(@Nullable DataBindingComponent fVar, @NonNull View root) {
        // The count 7 has to exceed the highest mapped slot, 6, or that view would not fit in the
        // array.
        this(fVar, root, ViewDataBinding.mapBindings(fVar, root, 7, null, sViewIdToIndex));
    }

    // Receives the views mapped from the layout once.
    private DownloadDialogBinding(DataBindingComponent fVar, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view type at that
        // slot, so these indices must agree with the id map above.
        super(fVar, root, (AppCompatImageView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[4]);
        this.dirtyFlags = -1;
        Space space = (Space) bindings[1];
        TextView downloadText = (TextView) bindings[5];
        TextView titleText = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag id, which is where the library
        // looks up the binding for a view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use. hasPendingBindings() reports it until
            // executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing, because the class has no variable
        // field.
        return true;
    }
}
