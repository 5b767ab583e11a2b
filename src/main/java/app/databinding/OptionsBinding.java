/*
 * Binds a ConstraintLayout options panel. mapBindings fills a 14-slot array from the 13 ids in the
 * static map plus the root in slot 0. The constructor passes 13 of those views to the base class
 * in the base class's parameter order. With no variables or observed fields, its own state is one
 * dirty flag toggled between 0x1 and 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class OptionsBinding extends BaseOptionsListBinding  {
    @Nullable
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    /**
     * Starts at -1, and the constructor's invalidateAll() replaces it with 0x1, so the binding
     * reports pending work until executeBindings() runs.
     */
    public long dirtyFlags = -1L;

    public OptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, indexByViewId));
    }

    private OptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Argument order is clTitle (slot 2), ivDirect (4), llContent (5), tvOption1 to tvOption8
        // (6 to 13), then tvTitle (3) and last tvType (1). Changing a slot number in the static
        // map shifts which view reaches which base field.
        super(bindingComponent, view, ((ConstraintLayout) bindings[2]), ((ImageView) bindings[4]), ((LinearLayout) bindings[5]), ((TextView) bindings[6]), ((TextView) bindings[7]), ((TextView) bindings[8]), ((TextView) bindings[9]), ((TextView) bindings[10]), ((TextView) bindings[11]), ((TextView) bindings[12]), ((TextView) bindings[13]), ((TextView) bindings[3]), ((TextView) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            dirtyFlags = 0x1L;
        }
        // requestRebind() runs after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Slot numbers must stay below the 14 passed to mapBindings.
        indexByViewId.put(R.id.tvType, 1);
        indexByViewId.put(R.id.clTitle, 2);
        indexByViewId.put(R.id.tvTitle, 3);
        indexByViewId.put(R.id.ivDirect, 4);
        indexByViewId.put(R.id.llContent, 5);
        indexByViewId.put(R.id.tvOption1, 6);
        indexByViewId.put(R.id.tvOption2, 7);
        indexByViewId.put(R.id.tvOption3, 8);
        indexByViewId.put(R.id.tvOption4, 9);
        indexByViewId.put(R.id.tvOption5, 10);
        indexByViewId.put(R.id.tvOption6, 11);
        indexByViewId.put(R.id.tvOption7, 12);
        indexByViewId.put(R.id.tvOption8, 13);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
