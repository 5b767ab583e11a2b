/*
 * Binds an input form with a title, an error tip, a text field and OK and Cancel labels, located
 * through the static id table. The two-argument constructor maps the views once. A private
 * constructor then passes the text field and three of the labels to the parent class before
 * tagging the root and requesting a rebind. Rebind hooks keep only a dirty flag and write nothing
 * to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import selnevia.instagram.video.downloader.photo.ig.R;

public final class InputDialogBinding2 extends InputFieldBaseBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvTitle, 1);
        sViewIds.put(R.id.tvErrorTip, 2);
        sViewIds.put(R.id.etContent, 3);
        sViewIds.put(R.id.tvOK, 4);
        sViewIds.put(R.id.tvCancel, 5);
    }

    public InputDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root RelativeLayout at index 0 and the five ids of the table at indices 1
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private InputDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent argument order differs from slot order: index 3 is the text field, 5 Cancel, 2
        // the error tip and 4 OK.
        super(bindingComponent, root, (EditText) bindings[3], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4]);
        TextView title;
        title = (TextView) bindings[1];

        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
