/*
 * Binds a menu layout's views to the superclass by slot number: an ad FrameLayout and eleven
 * TextViews, plus the root LinearLayout. The public constructor has mapBindings walk the view and
 * fill a 13-slot array from viewIdMap. The private constructor hands those slots to the
 * superclass, registers the binding on its view and marks it dirty. No variables are bound, so a
 * rebind only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ActionMenuBinding extends DialogFileOperationBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll() in the constructor then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.layoutMenuAd, 1);
        viewIdMap.put(R.id.tvWallpaper, 2);
        viewIdMap.put(R.id.tvRingtone, 3);
        viewIdMap.put(R.id.tvExtract, 4);
        viewIdMap.put(R.id.tvExtractThumb, 5);
        viewIdMap.put(R.id.tvGoWeb, 6);
        viewIdMap.put(R.id.tvRepost, 7);
        viewIdMap.put(R.id.tvShare, 8);
        viewIdMap.put(R.id.tvCopyAll, 9);
        viewIdMap.put(R.id.tvCopyHashTag, 10);
        viewIdMap.put(R.id.tvLocation, 11);
        viewIdMap.put(R.id.tvDelete, 12);
    }

    public ActionMenuBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 13 is one past the highest slot in viewIdMap, 12 (tvDelete); slot 0 holds the root
        // LinearLayout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, viewIdMap));
    }

    private ActionMenuBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The TextViews are passed in the alphabetical order of their ids, not in slot order:
        // tvCopyAll (slot 9) comes first, then tvCopyHashTag (10), tvDelete (12) and tvExtract
        // (4), ending with tvWallpaper (2). Each cast must match the view's type in the layout, or
        // construction throws ClassCastException.
        super(component, view, (FrameLayout) bindings[1], (TextView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[8],
                (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores the binding under R.id.dataBinding so data binding can find it again from the
        // view.
        view.setTag(R.id.dataBinding, this);
        // Runs after every field is set, because it calls requestRebind().
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views, so a rebind only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold the binding's monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll take for their
            // writes.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
}
