/*
 * Binds a layout of two step groups, each a TextView, an AppCompatTextView and an ImageView, and
 * passes the second group's AppCompatTextView (slot 6) to TextOnlyBinding. Construction maps eight
 * slots by the ids in sViewIds, tags the root with this binding and schedules a first pass. No
 * variables exist, so that pass only clears mDirtyFlags, and onFieldChange() never marks anything
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class GuideBinding extends TextOnlyBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    public GuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Eight slots: index 0 for the root and 1 to 7 from sViewIds.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, sViewIds));
    }

    private GuideBinding(DataBindingComponent bindingComponent, View rootView, Object[] views) {
        // Each cast throws ClassCastException if the inflated view at that slot has another type,
        // so the layout and these casts must change together.
        super(bindingComponent, rootView, (AppCompatTextView) views[6]);
        ImageView ivStep1 = (ImageView) views[4];
        ImageView ivStep2 = (ImageView) views[7];
        AppCompatTextView tvGuideTitle2 = (AppCompatTextView) views[1];
        TextView tvPosition1 = (TextView) views[2];
        TextView tvPosition2 = (TextView) views[5];
        AppCompatTextView tvStep1 = (AppCompatTextView) views[3];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);

        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Narrows the constructor's -1 to a single pending bit. hasPendingBindings() stays true
            // until executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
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
        sparseIntArray.put(R.id.tvGuideTitle2, 1);
        sparseIntArray.put(R.id.tvPosition1, 2);
        sparseIntArray.put(R.id.tvStep1, 3);
        sparseIntArray.put(R.id.ivStep1, 4);
        sparseIntArray.put(R.id.tvPosition2, 5);
        sparseIntArray.put(R.id.tvStep2, 6);
        sparseIntArray.put(R.id.ivStep2, 7);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything.
        return true;
    }
}
