/*
 * Binds a dialog layout of eleven identified views under a ConstraintLayout root and keeps none of
 * them as fields. The public constructor collects the views with mapBindings and viewIdMap. The
 * private one casts each slot to its expected widget class, clears the root's tag and registers
 * the binding on the root under R.id.dataBinding. After that the binding only tracks a dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and setVariable accepts
 * any id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class DialogBinding extends BaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with all bits set; the constructor's invalidateAll call replaces it with 1 before the
     * object is used.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.ivClose, 1);
        viewIdMap.put(R.id.ivTopPic, 2);
        viewIdMap.put(R.id.tvSure, 3);
        viewIdMap.put(R.id.tvDesc, 4);
        viewIdMap.put(R.id.ivRight1, 5);
        viewIdMap.put(R.id.tvRight1, 6);
        viewIdMap.put(R.id.ivRight2, 7);
        viewIdMap.put(R.id.tvRight2, 8);
        viewIdMap.put(R.id.ivRight3, 9);
        viewIdMap.put(R.id.tvRight3, 10);
        viewIdMap.put(R.id.tvContinue, 11);
    }

    public DialogBinding(@Nullable DataBindingComponent bindingComponent,
                         @NonNull View rootView) {
        // Twelve slots cover the root in slot 0 plus the ids 1 to 11 from viewIdMap.
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 12, null, viewIdMap));
    }

    private DialogBinding(@Nullable DataBindingComponent bindingComponent,
                          @NonNull View rootView, Object[] bindings) {
        // Zero local fields: nothing in this binding is observed, which matches onFieldChange
        // always returning false.
        super(rootView, 0, bindingComponent);
        // the views are not kept, only checked for their types
        final android.widget.ImageView ivClose = (android.widget.ImageView) bindings[1];
        final android.widget.ImageView ivRight1 = (android.widget.ImageView) bindings[5];
        final android.widget.ImageView ivRight2 = (android.widget.ImageView) bindings[7];
        final android.widget.ImageView ivRight3 = (android.widget.ImageView) bindings[9];
        final android.widget.ImageView ivTopPic = (android.widget.ImageView) bindings[2];
        final android.widget.TextView tvContinue = (android.widget.TextView) bindings[11];
        final android.widget.TextView tvDesc = (android.widget.TextView) bindings[4];
        final android.widget.TextView tvRight1 = (android.widget.TextView) bindings[6];
        final android.widget.TextView tvRight2 = (android.widget.TextView) bindings[8];
        final android.widget.TextView tvRight3 = (android.widget.TextView) bindings[10];
        final android.widget.TextView tvSure = (android.widget.TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding is what lets DataBindingUtil.getBinding
        // return it from the root view later.
        rootView.setTag(R.id.dataBinding, this);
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning true reports every variable id as handled, even though no value is kept.
        return true;
    }
}
