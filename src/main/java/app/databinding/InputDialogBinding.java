/*
 * Binds a text-input dialog made of a title, an edit field and OK and Cancel texts. The
 * constructor maps the tree into five slots, gives the edit field and title to InputBinding, only
 * casts OK and Cancel, tags the root and marks a rebind pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class InputDialogBinding extends InputBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.etContent, 2);
        viewIdMap.put(R.id.tvOK, 3);
        viewIdMap.put(R.id.tvCancel, 4);
    }

    public long dirtyFlags = -1L;

    public InputDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The five slots are the root at 0 plus tvTitle, etContent, tvOK and tvCancel at 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIdMap));
    }

    private InputDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // etContent (slot 2) comes before tvTitle (slot 1) because the arguments follow id-name
        // order.
        super(dataBindingComponent, view, (EditText) bindings[2], (TextView) bindings[1]);
        // Views without fields are still type-checked
        TextView cancelText = (TextView) bindings[4];
        TextView okText = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so this only marks the bindings as done.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings, and again after any
            // invalidateAll.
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
        // Any variable id returns true, and the value is dropped.
        return true;
    }
}
