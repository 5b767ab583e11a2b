/*
 * Builds a binding from an inflated layout. mapBindings fills nine slots from the root, eight of
 * them through the id map, and the private constructor passes six of those views to the
 * superclass. After tagging the root, the constructor calls invalidateAll(), which sets dirtyFlags
 * to 1 and requests a rebind. The executeBindings() that follows only resets the flag to 0, after
 * which hasPendingBindings() returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

/**
 * Binding with no observed data. onFieldChange() accepts nothing and executeBindings() only clears
 * the flag, so views are set only in the constructor.
 */
public final class StoragePermissionBinding extends StoragePermissionBindingBase {
    /**
     * Maps eight view ids to slots 1 to 8. Slot 0 is the root ConstraintLayout, whose tag the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sViewIdToIndex.put(R.id.topSpace, 2);
        sViewIdToIndex.put(R.id.clStorage, 3);
        sViewIdToIndex.put(R.id.ivStorage, 4);
        sViewIdToIndex.put(R.id.tvStorageContent, 5);
        sViewIdToIndex.put(R.id.tvPrivacyPolicy, 6);
        sViewIdToIndex.put(R.id.tvContinue, 7);
        sViewIdToIndex.put(R.id.tvLater, 8);
    }

    public StoragePermissionBinding(@Nullable DataBindingComponent fVar, @NonNull View root) {
        // Nine slots cover the highest mapped index, 8.
        this(fVar, root, ViewDataBinding.mapBindings(fVar, root, 9, null, sViewIdToIndex));
    }

    // Receives the views mapped from the layout once.
    private StoragePermissionBinding(DataBindingComponent fVar, View root, Object[] bindings) {
        // The superclass receives slots 3, 7, 8, 6, 5 and 1 in that order. A layout that puts
        // another view type in any of them fails here with ClassCastException.
        super(fVar, root, (ConstraintLayout) bindings[3], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ImageView imageView = (ImageView) bindings[4];
        Space space = (Space) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag id, where the library looks up
        // the binding for a view.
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
        // Any variable id is accepted and ignored, because no variable field exists to store it.
        return true;
    }
}
