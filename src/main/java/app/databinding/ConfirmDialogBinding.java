/*
 * Binds the confirm dialog layout. The constructor finds the root and three text views through
 * mapBindings, hands them to the base fields, tags the root with this binding and requests a first
 * rebind. The layout has no variables or expressions, so the dirty-flag methods only track whether
 * a rebind is outstanding, and executeBindings just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class ConfirmDialogBinding extends BaseConfirmDialogBinding {


    /**
     * Maps a view id to its index in the array that mapBindings returns. The static block below
     * fills it, and the indices the constructor reads depend on these numbers.
     */
    @Nullable

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
        // Asks for four slots: slot 0 is the tagged root and slots 1 to 3 come from viewIndexMap.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, null, viewIndexMap));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View _root, Object[] mapBindings) {

        // Slot 3 (tvCancel) becomes cancelText, slot 2 (tvOK) becomes okText and slot 1 (tvTitle)
        // becomes titleText, so the argument order is the reverse of the slot order.
        super(bindingComponent, _root, (TextView) mapBindings[3], (TextView) mapBindings[2], (TextView) mapBindings[1]);

        ((RelativeLayout) mapBindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding on the root
        // return this instance later.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    static {
        viewIndexMap.put(R.id.tvTitle, 1);
        viewIndexMap.put(R.id.tvOK, 2);
        viewIndexMap.put(R.id.tvCancel, 3);
    }

    /**
     * The initializer's -1 sets every bit, but it is overwritten with 1 by invalidateAll in the
     * constructor, which runs right after the field initializers.
     */
    public long dirtyFlags = -1;


    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that the writers use, so a flag written on another thread is
        // seen here; any nonzero value means a rebind is pending.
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
            dirtyFlags = 1;
        }

        // Schedules executePendingBindings, which checks hasPendingBindings and then calls
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {

        // No expressions to evaluate, so clearing the flags is the whole rebind;
        // hasPendingBindings stays false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }
}
