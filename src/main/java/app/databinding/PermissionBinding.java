/*
 * Binds a layout of a top image, two AppCompatTextViews, a close image and an allow text under a
 * root ConstraintLayout. It passes the close image (slot 2) and the allow text (slot 5) to
 * IconTextBinding2. The constructor maps six slots, tags the root with this binding and schedules
 * one pass. That pass only clears mDirtyFlags, since no variable or LiveData is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class PermissionBinding extends IconTextBinding2 {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public PermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Six slots: 0 for the root ConstraintLayout and 1 to 5 from sViewIds.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, sViewIds));
    }

    private PermissionBinding(DataBindingComponent bindingComponent, View rootView, Object[] views) {
        // The casts must match the inflated view types, or construction throws ClassCastException.
        super(bindingComponent, rootView, (AppCompatImageView) views[2], (TextView) views[5]);
        AppCompatImageView ivTop = (AppCompatImageView) views[1];
        AppCompatTextView tvPermission = (AppCompatTextView) views[3];
        AppCompatTextView tvTips = (AppCompatTextView) views[4];

        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 replaces the constructor's -1, keeping hasPendingBindings() true until
            // executeBindings() runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No LiveData or observable is registered, so every change report is declined.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the pending flag under the same lock
        // hasPendingBindings() reads.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.ivTop, 1);
        sparseIntArray.put(R.id.ivClose, 2);
        sparseIntArray.put(R.id.tvPermission, 3);
        sparseIntArray.put(R.id.tvTips, 4);
        sparseIntArray.put(R.id.tvAllow, 5);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
