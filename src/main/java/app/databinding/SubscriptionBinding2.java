/*
 * Builds a binding over a 20-slot array of views found by id. It passes fourteen of them to the
 * superclass and reads five more only into locals. The public constructor runs mapBindings with
 * viewIdMap. The private constructor hands off the slots, clears the root's tag, registers the
 * binding on the view and marks it dirty. No variables or observable fields are bound, so
 * mDirtyFlags, guarded by the binding's own lock, is all of its state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class SubscriptionBinding2 extends SubscriptionBaseBinding2 {

    /**
     * Maps each view id to a slot in the bindings array. Slot 0 is the root ConstraintLayout, so
     * the count 20 given to mapBindings is one past the highest slot, 19.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ivPictureTip, 1);
        viewIdMap.put(R.id.llRemainTime, 2);
        viewIdMap.put(R.id.tvHour, 3);
        viewIdMap.put(R.id.tvMinute, 4);
        viewIdMap.put(R.id.tvSecond, 5);
        viewIdMap.put(R.id.tvDiscount, 6);
        viewIdMap.put(R.id.clSellPrice, 7);
        viewIdMap.put(R.id.tvExperience, 8);
        viewIdMap.put(R.id.clPrice, 9);
        viewIdMap.put(R.id.tvFirstYear, 10);
        viewIdMap.put(R.id.tvPrice, 11);
        viewIdMap.put(R.id.tvOriginPrice, 12);
        viewIdMap.put(R.id.tvEquals, 13);
        viewIdMap.put(R.id.tvCancelTip, 14);
        viewIdMap.put(R.id.tvConfirm, 15);
        viewIdMap.put(R.id.tvTermsOfUse, 16);
        viewIdMap.put(R.id.tvPrivacyPolicy, 17);
        viewIdMap.put(R.id.tvSubscriptionDesc, 18);
        viewIdMap.put(R.id.ivClose, 19);
    }

    /**
     * -1 sets every bit, so the binding starts dirty. invalidateAll() in the constructor then sets
     * it to 1.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots hold the root at slot 0 plus the nineteen entries of viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private SubscriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the ids, not slot order: clSellPrice (slot
        // 7), then ivClose (19), tvCancelTip (14) and tvConfirm (15), ending with tvTermsOfUse
        // (16). Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (ConstraintLayout) bindings[7], (AppCompatImageView) bindings[19],
                (TextView) bindings[14], (TextView) bindings[15], (AppCompatTextView) bindings[6],
                (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[12],
                (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[5], (TextView) bindings[18],
                (TextView) bindings[16]);
        // Views bound by id but not kept as fields
        ConstraintLayout priceLayout = (ConstraintLayout) bindings[9];
        ImageView pictureTipImage = (ImageView) bindings[1];
        LinearLayout remainTimeLayout = (LinearLayout) bindings[2];
        TextView experienceText = (TextView) bindings[8];
        TextView firstYearText = (TextView) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under R.id.dataBinding so data binding can find it again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Runs last, so every field is set before requestRebind() is called.
        invalidateAll();
    }



    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are updated, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class sets, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not hold the binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the read needs the lock. The true result is returned after the lock is
            // released, so a concurrent executeBindings may already have cleared the flag by the
            // time the caller sees it.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
